package com.pelrerio.app.module.collection;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.pelrerio.app.AppTest;
import com.pelrerio.app.R;
import com.pelrerio.app.module.webview.WebActivity;
import com.pelrerio.app.network.result.ArticleResponse;
import com.pelrerio.app.utils.BundleConstants;
import com.mitera.view.library.swipe.listview.SwipeRefreshListView;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests the collection screen against queued replies. page() builds a collectList reply,
 * settleAndLayOut() lets calls finish and the list lay out so that load-more can fire, and
 * titles() reads the adapter's data. One test opens and deletes articles through the long-press
 * dialog; the other checks that paging appends and that a pull refresh replaces the list.
 */
public class MyCollectionActivityTest extends AppTest {

    /** A collectList reply with articles ids from..to-1 and the next-page flag. */
    private static String page(int from, int to, boolean hasNext) {
        StringBuilder list = new StringBuilder();
        for (int i = from; i < to; i++) {
            list.append(list.length() == 0 ? "" : ",").append("{\"id\":").append(i).append(",\"title\":\"t")
                    .append(i).append("\",\"url\":\"http://a/").append(i).append("\"}");
        }
        return "{\"respCode\":\"0\",\"pageInfo\":{\"hasNextPage\":" + hasNext + ",\"list\":[" + list + "]}}";
    }

    /** Answers the calls, then lets the list lay out (and maybe load more) and answers again. */
    private void settleAndLayOut() throws Exception {
        // The 100 ms idle in the middle lets the list lay out and ask for a next page, which the
        // second settle completes.
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        settle();
    }

    private static String titles(CollectionAdapter adapter) {
        StringBuilder s = new StringBuilder();
        for (ArticleResponse a : adapter.getData()) s.append(a.getTitle()).append(' ');
        // Titles are joined by single spaces, and an empty adapter gives an empty string.
        return s.toString().trim();
    }

    @Test
    public void listsOpensAndDeletesAnArticle() throws Exception {
        logIn(1901);
        reply(page(1, 3, false));
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        settleAndLayOut();
        RecordedRequest list1 = request();
        assertEquals("/api/user/collectList", list1.getPath());
        assertEquals("token-1901", form(list1).get("token"));
        ListView list = ((SwipeRefreshListView) activity.findViewById(R.id.refreshLayout)).getRefreshableView();
        View row = list.getAdapter().getView(0, null, list);

        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://a/1", next.getStringExtra(BundleConstants.STRING));

        // A refused delete keeps the row; an accepted one removes it.
        String[][] cases = {{"{\"respCode\":\"1\"}", "删除收藏失败", "t1 t2"}, {OK, "删除收藏成功", "t2"}};
        // Each case holds the delete reply, the expected toast and the titles left. Both target
        // collectId 1, since the refused delete keeps t1 in place.
        for (String[] c : cases) {
            row.performLongClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The confirm click sends the delete; its reply is queued afterwards and settle lets
            // the call finish.
            reply(c[0]);
            settle();
            RecordedRequest r = request();
            assertEquals("/api/user/removeCollect", r.getPath());
            assertEquals("1", form(r).get("collectId"));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertEquals(c[2], titles(activity.collectionAdapter));
        }
    }

    @Test
    public void refreshReplacesAndLoadMoreAppends() throws Exception {
        logIn(1902);
        // The first page says there is more: the list, all in view, loads the next page by itself.
        reply(page(1, 3, true));
        reply(page(3, 5, false));
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        settleAndLayOut();
        // index is the page offset: 0 for the first page, then 2 because two articles are already
        // loaded.
        assertEquals("0", form(request()).get("index"));
        assertEquals("2", form(request()).get("index"));
        assertEquals("t1 t2 t3 t4", titles(activity.collectionAdapter));

        reply(page(7, 8, false));
        ((SwipeRefreshListView) activity.findViewById(R.id.refreshLayout)).doAutoRefresh();
        settleAndLayOut();
        // Refresh asks from index 0 again, and its one article replaces all four. Two page
        // requests plus this one make three, so no page after t7 was requested.
        assertEquals("0", form(request()).get("index"));
        assertEquals("t7", titles(activity.collectionAdapter));
        // No next page: nothing more is asked.
        assertEquals(3, server.getRequestCount());
    }
}

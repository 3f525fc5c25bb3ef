/*
 * Tests the nearby-players list in Robolectric, fed by privateList pages built from player ids.
 * The first test checks the first request's form (token, index 0, location fields), how a row
 * renders, and that a row opens the profile. The second checks paging: index is the number of
 * items already shown, loading stops once hasNextPage is false, and a refresh starts again from 0
 * and replaces the rows. The list field holds the activity so the row and name helpers can read
 * its list view.
 */
package com.pelrerio.app.module.match;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.view.library.swipe.listview.SwipeRefreshListView;
import com.pelrerio.app.AppTest;
import com.pelrerio.app.R;
import com.pelrerio.app.module.user.UserActivity;
import com.pelrerio.app.network.result.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrivateMatchListActivityTest extends AppTest {

    /** A privateList page of players with the given ids. */
    private static String page(boolean hasNext, long... ids) {
        // Every player gets the same hand, grip and distance values and the name p plus the id, so
        // page(false, 402) yields one player named p402. A comma is added only before the second
        // and later entries.
        StringBuilder list = new StringBuilder();
        for (long id : ids) {
            list.append(list.length() > 0 ? "," : "").append("{\"userId\":").append(id)
                    .append(",\"userName\":\"p").append(id).append("\",\"lrHand\":\"0\",\"vhPosition\":\"1\",\"distance\":1.5}");
        }
        return "{\"respCode\":\"0\",\"pageInfo\":{\"hasNextPage\":" + hasNext + ",\"list\":[" + list + "]}}";
    }

    private PrivateMatchListActivity list;

    private ListView rows() {
        // The swipe layout wraps a plain ListView, and rows and the adapter are read from that
        // inner view.
        return ((SwipeRefreshListView) list.findViewById(R.id.refreshLayout)).getRefreshableView();
    }

    private String index() throws Exception {
        // Takes the next recorded request, asserts it went to privateList, and returns its index,
        // so requests must be read in the order they were sent.
        RecordedRequest r = request();
        assertEquals("/api/game/privateList", r.getPath());
        return form(r).get("index");
    }

    private String name(int row) {
        // Reads the row's data item rather than its view, so it works for rows that are not laid
        // out on screen.
        return ((UserInfo) rows().getAdapter().getItem(row)).userName;
    }

    @Test
    public void listsPlayersNearMeAndARowOpensTheProfile() throws Exception {
        logIn(401);
        reply(page(false, 402));
        list = Robolectric.buildActivity(PrivateMatchListActivity.class).setup().get();
        settle();
        RecordedRequest r = request();
        Map<String, String> f = form(r);
        assertEquals("/api/game/privateList", r.getPath());
        assertEquals("token-401", f.get("token"));
        assertEquals("0", f.get("index"));
        assertTrue(f.containsKey("longitude") && f.containsKey("latitude"));

        View row = rows().getChildAt(0);
        assertEquals("p402", ((TextView) row.findViewById(R.id.tvUserName)).getText().toString());
        // The row maps lrHand 0 and vhPosition 1 to these labels and appends km to the distance
        // 1.5.
        assertEquals("左手", ((TextView) row.findViewById(R.id.tvHand)).getText().toString());
        assertEquals("直拍", ((TextView) row.findViewById(R.id.tvPlayway)).getText().toString());
        assertEquals("1.5km", ((TextView) row.findViewById(R.id.tvLocation)).getText().toString());
        row.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(402, ((UserInfo) next.getSerializableExtra("com.pelrerio.app.bundle_OBJECT")).userId);
    }

    @Test
    public void loadMoreAppendsFromTheOffsetUntilTheLastPageAndRefreshReplaces() throws Exception {
        logIn(411);
        reply(page(true, 1, 2));
        reply(page(false, 3));
        list = Robolectric.buildActivity(PrivateMatchListActivity.class).setup().get();
        settle();
        assertEquals("0", index());
        settle(); // the end of the list shows: the next page is asked from the item count
        assertEquals("2", index());
        settle();
        // After the second page the adapter holds players 1, 2 and 3; page two has hasNextPage
        // false, so no third request follows.
        assertEquals(3, rows().getAdapter().getCount());
        assertEquals("p3", name(2));
        assertEquals(2, server.getRequestCount()); // the last page stops loading

        reply(page(true, 7));
        reply(page(false, 8));
        // The refresh sends index 0 and gets one item with hasNextPage true, so a load-more with
        // index 1 follows and gets p8. The final two rows show the old three were replaced, not
        // appended to.
        list.onRefresh(); // pull down
        settle();
        assertEquals("0", index());
        assertEquals("1", index());
        settle();
        assertEquals(2, rows().getAdapter().getCount());
        assertEquals("p7", name(0));
        assertEquals("p8", name(1));
    }
}

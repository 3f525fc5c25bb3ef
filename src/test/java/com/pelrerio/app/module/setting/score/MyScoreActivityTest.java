/*
 * Tests the score history screen. open() queues one history page made from game JSON strings,
 * builds the activity and returns its list view, and each test reads rows straight from the
 * adapter. The first test checks the history request and how a game row shows its mark and change.
 * The second checks which rows show a month label or a divider.
 */
package com.pelrerio.app.module.setting.score;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.view.library.swipe.listview.SwipeRefreshListView;
import com.pelrerio.app.AppTest;
import com.pelrerio.app.R;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class MyScoreActivityTest extends AppTest {

    private static String game(String month, int mark, int change) {
        // Builds one history entry. The month also forms the start time, and both names and the
        // 3:1 score are fixed.
        return "{\"yearAndMonth\":\"" + month + "\",\"gameStartStr\":\"" + month + "-01 10:00\",\"curMark\":" + mark
                + ",\"markChange\":" + change + ",\"myUsername\":\"me\",\"elseUsername\":\"him\",\"score\":\"3:1\"}";
    }

    /** Opens the screen with these games; returns its list. */
    private ListView open(String... games) throws Exception {
        StringBuilder list = new StringBuilder();
        // Joins the entries with commas into the list of a single page whose hasNextPage is false.
        for (String g : games) list.append(list.length() == 0 ? "" : ",").append(g);
        reply("{\"respCode\":\"0\",\"pageInfo\":{\"hasNextPage\":false,\"list\":[" + list + "]}}");
        MyScoreActivity activity = Robolectric.buildActivity(MyScoreActivity.class).setup().get();
        settle();
        return ((SwipeRefreshListView) activity.findViewById(R.id.refreshLayout)).getRefreshableView();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsMyMarksAndMyGames() throws Exception {
        logIn(2001);
        ListView list = open(game("2024-05", 1520, -12), game("2024-05", 1532, 8));
        RecordedRequest r = request();
        assertEquals("/api/user/history", r.getPath());
        Map<String, String> sent = form(r);
        assertEquals("2001", sent.get("userId"));
        assertEquals("token-2001", sent.get("token"));

        assertEquals(View.VISIBLE, list.getVisibility());
        ListAdapter rows = list.getAdapter(); // the marks header is row 0
        // The header's 1000 does not come from the games, whose marks are 1520 and 1532.
        assertEquals("1000", text(rows.getView(0, null, list), R.id.tvTotalScore));
        View first = rows.getView(1, null, list);
        // Each row shows curMark with markChange in brackets and a sign: -12 stays -12, while 8
        // becomes +8.
        assertEquals("1520(-12)", text(first, R.id.tvScore));
        assertEquals("me", text(first, R.id.leftName));
        assertEquals("him", text(first, R.id.rightName));
        assertEquals("3:1", text(first, R.id.tvResult));
        assertEquals("1532(+8)", text(rows.getView(2, null, list), R.id.tvScore));
    }

    @Test
    public void aMonthHeaderWhereTheMonthChanges() throws Exception {
        logIn(2002);
        ListView list = open(game("2024-05", 1, 1), game("2024-05", 1, 1), game("2024-04", 1, 1));
        // The header wrapper is removed, so positions 0 to 2 are the three games themselves.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        String[] seen = new String[3];
        View row = null;
        // The same row view is reused for every position, as the list recycles it.
        for (int i = 0; i < 3; i++) {
            row = rows.getView(i, row, list);
            TextView month = (TextView) row.findViewById(R.id.tvTime);
            boolean divider = row.findViewById(R.id.divider).getVisibility() == View.VISIBLE;
            // Records, for each position, the visible month text, with +divider added if the
            // divider also shows; otherwise it records divider or none.
            seen[i] = month.getVisibility() == View.VISIBLE ? month.getText() + (divider ? "+divider" : "") : (divider ? "divider" : "none");
        }
        // The first game of a month shows its month, a second game in the same month shows only
        // the divider, and 2024-04 after 2024-05 shows its month again. Reusing one view checks
        // that each state is set every time and not left over from the previous row.
        assertEquals("2024-05 divider 2024-04", seen[0] + " " + seen[1] + " " + seen[2]);
    }
}

/*
 * Drives the match screen through Robolectric against server replies queued in advance. A player
 * picks both scores and taps complete, and the test checks the recorded form, the toasts, and
 * whether the screen closes. The first test reaches the screen the way a user does, from the main
 * screen's home page reply, and then checks that closing it makes main reload the home page. The
 * second builds the intent by hand from the same home JSON. Replies must be queued before the
 * click that sends the request, since they are used in the order queued.
 */
package com.pelrerio.app.module.match;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelrerio.app.AppTest;
import com.pelrerio.app.R;
import com.pelrerio.app.module.main.MainActivity;
import com.pelrerio.app.network.ApiClient;
import com.pelrerio.app.network.result.HomepageApiResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import static com.pelrerio.app.module.main.fragment.home.HomeFragmentTest.NO_ROOM;
import static com.pelrerio.app.module.main.fragment.home.HomeFragmentTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MatchActivityTest extends AppTest {

    /**
     * Clicks each score view in order, then the complete button, then settles so any request and
     * its reply have run before the caller reads toasts or the recorded request. With no ids, only
     * complete is clicked, which is how the missing-score messages are reached.
     */
    private void pick(MatchActivity match, int... ids) throws Exception {
        for (int id : ids) match.findViewById(id).performClick();
        match.findViewById(R.id.btComplete).performClick();
        settle();
    }

    @Test
    public void playingRoomRecordsTheResultAndHomeReloads() throws Exception {
        logIn(201);
        reply(home(2, 201));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        request(); // homePage
        // The home reply for two players makes main start the match screen by itself; that started
        // intent, with its extras, builds the screen under test.
        Intent next = shadowOf(main).getNextStartedActivity();
        MatchActivity match = Robolectric.buildActivity(MatchActivity.class, next).setup().get();
        assertEquals("Me", ((TextView) match.findViewById(R.id.leftName)).getText().toString());
        assertEquals("Rival", ((TextView) match.findViewById(R.id.rightName)).getText().toString());

        // Two replies are queued: OK answers recordGame, and NO_ROOM answers the home page request
        // made after the match screen closes.
        reply(OK);
        reply(NO_ROOM);
        pick(match, R.id.leftScore3, R.id.rightScore1);
        RecordedRequest r = request();
        Map<String, String> f = form(r);
        assertEquals("/api/game/recordGame", r.getPath());
        assertEquals("3", f.get("mymarks"));
        assertEquals("1", f.get("elsemarks"));
        // The home page id comes from the home(2, 201) JSON and is sent back together with the two
        // scores.
        assertEquals("77", f.get("homepageId"));
        assertEquals("结算成功", ShadowToast.getTextOfLatestToast());
        assertFalse(match.isFinishing());
        // After success the button stays disabled, so the same result cannot be sent again while
        // the screen waits to close.
        assertFalse(match.findViewById(R.id.btComplete).isEnabled()); // no second record

        // The screen closes only after one second of main-looper time, which is why it was still
        // open right after the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(match.isFinishing());
        settle();
        assertEquals("/api/game/homePage", request().getPath()); // event 3
        assertEquals("开始匹配", ((TextView) main.findViewById(R.id.tvStartMatch)).getText().toString());
    }

    @Test
    public void onlyBestOfFiveScoresAreSentAndARefusalKeepsTheScreen() throws Exception {
        logIn(211);
        Intent intent = new Intent(app, MatchActivity.class);
        intent.putExtra("com.pelrerio.app.bundle_OBJECT", ApiClient.gson.fromJson(home(2, 211), HomepageApiResult.class));
        MatchActivity match = Robolectric.buildActivity(MatchActivity.class, intent).setup().get();

        // Validation runs before any request: first the own score is missing, then the rival's,
        // then 3:3 and 2:2 are not best-of-five results. The request count of zero at the end
        // shows none of these reached the server.
        pick(match);
        assertEquals("请输入自己的比分", ShadowToast.getTextOfLatestToast());
        pick(match, R.id.leftScore3);
        assertEquals("请输入对手的比分", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        pick(match, R.id.rightScore3);
        assertEquals("该比分不符合五局三胜制，请重新输入", ShadowToast.getTextOfLatestToast());
        // Reset so the next check sees a fresh toast, since it expects the same text as the one
        // just shown.
        ShadowToast.reset();
        pick(match, R.id.leftScore2, R.id.rightScore2);
        assertEquals("该比分不符合五局三胜制，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());

        // A non-zero respCode is a refusal: its message is shown, the button is enabled again for
        // another try, and back is blocked while no result is recorded.
        reply("{\"respCode\":\"5\",\"respMessage\":\"对手已结算\"}");
        pick(match, R.id.leftScore0, R.id.rightScore3);
        Map<String, String> f = form(request());
        assertEquals("0", f.get("mymarks"));
        assertEquals("3", f.get("elsemarks"));
        assertEquals("对手已结算", ShadowToast.getTextOfLatestToast());
        assertTrue(match.findViewById(R.id.btComplete).isEnabled());
        match.onBackPressed();
        assertEquals("需要先结算比赛，否则无法退出本页面", ShadowToast.getTextOfLatestToast());
        assertFalse(match.isFinishing());

        // a room without both players closes at once
        assertTrue(Robolectric.buildActivity(MatchActivity.class).setup().get().isFinishing());
    }
}

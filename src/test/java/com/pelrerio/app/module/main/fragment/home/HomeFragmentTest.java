/*
 * Tests the home page fragment on the main screen: how one homePage reply fills both player
 * panels, the scores and the room button, and how the button's action depends on room status and
 * owner. open() logs in as 201, serves a homePage reply, builds MainActivity and checks the load
 * request. click() settles after each tap, and several steps count server requests to prove a step
 * sent nothing. Reloads come from leaving a room, starting a match, EVENT_MATCH_FINISH and an
 * admin chat command, and a destroyed screen must drop a late reply.
 */
package com.pelrerio.app.module.main.fragment.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.pelrerio.app.AppTest;
import com.pelrerio.app.R;
import com.pelrerio.app.module.chat.ChatManager;
import com.pelrerio.app.module.main.MainActivity;
import com.pelrerio.app.module.match.MatchActivity;
import com.pelrerio.app.module.user.UserActivity;
import com.pelrerio.app.network.result.UserInfo;
import com.pelrerio.base_library.utils.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import static com.pelrerio.app.module.chat.ChatActivityTest.receive;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTest {

    /** A homePage reply for me (userId 201) against player 202, room 77 in the given status and owner. */
    public static String home(int status, long owner) {
        // status and owner fill homepage.status and myUserid. The tests use status 0, 1 or 2 with
        // owner 201 (me) or 999 (someone else); home(1, 999) is a status-1 room owned by another
        // player.
        return "{\"respCode\":\"0\",\"win\":\"5\",\"loss\":\"3\",\"rate\":\"62%\","
                + "\"homeUser\":{\"userId\":201,\"userName\":\"Me\",\"level\":23},"
                + "\"myUser\":{\"userId\":201,\"userName\":\"Me\",\"level\":23},"
                + "\"elseUser\":{\"userId\":202,\"userName\":\"Rival\",\"level\":42},"
                + "\"homepage\":{\"homepageId\":77,\"status\":" + status + ",\"myUserid\":" + owner + "}}";
    }

    /**
     * A successful reply with no homepage object, which the fragment shows as the empty view with
     * the leave button gone.
     */
    public static final String NO_ROOM = "{\"respCode\":\"0\",\"win\":\"0\",\"loss\":\"0\",\"rate\":\"0%\"}";

    private MainActivity main;
    private View home;

    /** Opens the main screen logged in as 201 with the given homePage reply. */
    private void open(String homePage) throws Exception {
        logIn(201);
        reply(homePage);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        RecordedRequest r = request();
        assertEquals("/api/game/homePage", r.getPath());
        // The homePage request carries the token that follows from logIn(201).
        assertEquals("token-201", form(r).get("token"));
        // Fragment 0 is the home page; its view is kept for text() and click().
        home = main.getSupportFragmentManager().getFragments().get(0).getView();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private void click(int id) throws Exception {
        home.findViewById(id).performClick();
        settle();
    }

    @Test
    public void showsMeTheRoomAndTheOtherPlayersProfile() throws Exception {
        open(home(0, 201));
        assertEquals("Me", text(R.id.myName));
        // Level 23 in the reply shows the level_22 background.
        assertEquals(R.mipmap.level_22, shadowOf(home.findViewById(R.id.levelIcon).getBackground()).getCreatedFromResId());
        assertEquals("5", text(R.id.leftScore));
        assertEquals("3", text(R.id.rightScore));
        assertEquals("62%", text(R.id.tvSuccessRate));
        assertEquals("白银", text(R.id.leftLevelName));
        assertEquals("Rival", text(R.id.rightUserName));
        assertEquals("铂金", text(R.id.rightLevelName));
        assertEquals("匹配中", text(R.id.tvStartMatch));
        assertEquals(View.VISIBLE, home.findViewById(R.id.match_layout).getVisibility());

        click(R.id.leftHeader); // my own header opens nothing
        assertNull(shadowOf(main).getNextStartedActivity());
        click(R.id.rightHeader);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), next.getComponent().getClassName());
        // The other player's profile reaches UserActivity as a serializable extra with userId 202.
        assertEquals(202, ((UserInfo) next.getSerializableExtra("com.pelrerio.app.bundle_OBJECT")).userId);
    }

    @Test
    public void leavingTheRoomReloadsAndMatchingFailureIsShown() throws Exception {
        open(home(0, 201));
        // Two replies in order: OK for deleteGame, then NO_ROOM for the reload that follows it.
        reply(OK);
        reply(NO_ROOM);
        click(R.id.tvExistRoom);
        RecordedRequest r = request();
        assertEquals("/api/game/deleteGame", r.getPath());
        assertEquals("77", form(r).get("homepageId"));
        assertEquals("/api/game/homePage", request().getPath());
        settle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.llEmptyView).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tvExistRoom).getVisibility());
        assertEquals("开始匹配", text(R.id.tvStartMatch));

        // with no room the same button matches; a refusal is shown and nothing is reloaded
        reply("{\"respCode\":\"3\",\"respMessage\":\"附近没有对手\"}");
        click(R.id.tvStartMatch);
        Map<String, String> f = form(r = request());
        assertEquals("/api/game/autoGame", r.getPath());
        assertEquals("token-201", f.get("token"));
        assertTrue(f.containsKey("longitude") && f.containsKey("latitude"));
        assertEquals("附近没有对手", ShadowToast.getTextOfLatestToast());
        // Four requests: the first homePage, deleteGame, the reload and autoGame. The refused
        // match adds no fifth.
        assertEquals(4, server.getRequestCount());
    }

    @Test
    public void onlyTheOwnerStartsAReadyRoomAfterConfirmingAndThePlayingRoomOpensTheMatch() throws Exception {
        // Status 1 owned by 999: the button only toasts a refusal and opens no confirm dialog.
        open(home(1, 999));
        click(R.id.tvStartMatch);
        assertEquals("当前状态不允许操作", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // The next reply makes me the owner of the same status-1 room.
        reply(home(1, 201));
        EventBus.getDefault().post(new BaseEvent(BaseEvent.EVENT_MATCH_FINISH)); // event 3 reloads
        settle();
        assertEquals("/api/game/homePage", request().getPath());
        assertEquals("开始比赛", text(R.id.tvStartMatch));
        click(R.id.tvStartMatch);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // Cancel closes the dialog without a request, so the count stays at the two homePage
        // loads.
        dialog.findViewById(R.id.tvCancel).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertEquals(2, server.getRequestCount());

        // beginGame succeeds, then the reload returns status 2 and the match screen opens.
        reply("{\"respCode\":\"0\",\"respMessage\":\"比赛开始\"}");
        reply(home(2, 201));
        click(R.id.tvStartMatch);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        settle();
        RecordedRequest r = request();
        assertEquals("/api/game/beginGame", r.getPath());
        assertEquals("77", form(r).get("homepageId"));
        assertEquals("/api/game/homePage", request().getPath());
        settle();
        assertEquals("正在比赛", text(R.id.tvStartMatch));
        assertEquals(MatchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefreshThatClosesTheRoomBeforeTheConfirmSendsNoStart() throws Exception {
        // The confirm dialog opens while the room is in status 1, then a reload replaces it with
        // no room. Confirming afterwards sends no beginGame, so the count stays at two.
        open(home(1, 201));
        click(R.id.tvStartMatch);
        reply(NO_ROOM);
        EventBus.getDefault().post(new BaseEvent(BaseEvent.EVENT_MATCH_FINISH));
        settle();
        request(); // homePage
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        settle();
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void aReloadAnsweredAfterTheScreenIsGoneIsDropped() throws Exception {
        logIn(201);
        // The activity is destroyed before its homePage reply is given. The test passes if the
        // late reply settles without an error.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        reply(home(0, 201)); // the reply comes only now
        request();
        settle();
    }

    /**
     * Sends a command message addressed to 201, with the given sender, through the chat client.
     */
    private static void command(String from) {
        EMMessage m = EMMessage.createCmdSendMessage("refresh", "201");
        m.setFrom(from);
        EMClient.getInstance().chatManager().sendMessage(m);
    }

    @Test
    public void adminCommandReloadsAndAChatMessagePostsEvent7() throws Exception {
        open(home(0, 201));
        // Chat login as 201 comes before any command is sent.
        ChatManager.login("201", "");
        reply(NO_ROOM);
        command("admin");
        settle();
        assertEquals("/api/game/homePage", request().getPath());
        settle();
        assertEquals("开始匹配", text(R.id.tvStartMatch));

        command("202"); // others' commands are ignored
        // Events records the posted event types while registered. It is unregistered in finally so
        // a failed step leaves no subscriber behind.
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            receive("203", "201", "hi");
            settle();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // Two requests: the first load and the admin reload. Neither the command from 202 nor the
        // chat message reloads.
        assertEquals(2, server.getRequestCount());
        assertTrue(events.types.contains(BaseEvent.EVENT_NEW_MESSAGE_ARRIVE));
    }
}

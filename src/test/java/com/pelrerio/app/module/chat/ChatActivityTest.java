/*
 * Drives ChatActivity and ChatManager's profile cache against a MockWebServer and the chat client.
 * It also provides static helpers that the friend list tests import: serve() scripts replies by
 * path, sent() picks out the request to one path, user() builds a profile reply, find() and rows()
 * read views and list rows, and receive() injects an incoming message. Each test logs in to the
 * app and to chat before it opens anything.
 */
package com.pelrerio.app.module.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.EaseUI;
import com.pelrerio.app.AppTest;
import com.pelrerio.app.R;
import com.pelrerio.app.base.App;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat and ChatManager's profile cache; its static helpers serve the chat area's tests. */
public class ChatActivityTest extends AppTest {

    /** Answers each path with its body (pairs of path, body), any other path with FAIL. */
    public static void serve(MockWebServer server, String... pathBody) {
        // A later pair for the same path replaces an earlier one. Calling serve again swaps the
        // whole dispatcher, and an odd-length list throws ArrayIndexOutOfBoundsException here.
        final Map<String, String> replies = new HashMap<>();
        for (int i = 0; i < pathBody.length; i += 2) replies.put(pathBody[i], pathBody[i + 1]);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                String body = replies.get(r.getPath());
                // getPath includes any query string, so such a request misses a bare path key and
                // gets FAIL.
                return new MockResponse().setBody(body != null ? body : FAIL);
            }
        });
    }

    /** The next request the app sent to path, skipping others. */
    public static RecordedRequest sent(MockWebServer server, String path) throws Exception {
        // Each takeRequest removes a request, so requests skipped here are gone for later calls.
        // The loop gives up only after 5 s pass with no request.
        for (RecordedRequest r; (r = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().equals(path)) return r;
        }
        throw new AssertionError("no request to " + path);
    }

    /**
     * user(1402, "Bob") gives {"respCode":"0","user":{"userId":1402,"userName":"Bob"}}; the name
     * goes in unescaped, so it must hold no quotes.
     */
    public static String user(long id, String name) {
        return "{\"respCode\":\"0\",\"user\":{\"userId\":" + id + ",\"userName\":\"" + name + "\"}}";
    }

    @SuppressWarnings("unchecked")
    public static <T> T find(View v, Class<T> type) {
        // Checks the view itself first, then the children depth-first in order, and returns the
        // first match or null.
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** What the list's rows show: "name: text | ...". */
    public static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position, so this
            // reads the adapter's data rather than rows already laid out.
            sb.append(i > 0 ? " | " : "").append(texts(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        // Groups join their non-empty child texts with ": ", so a row with "Bob" and "hi back"
        // reads "Bob: hi back".
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = texts(((ViewGroup) v).getChildAt(i));
            if (!t.isEmpty()) sb.append(sb.length() > 0 ? ": " : "").append(t);
        }
        return sb.toString();
    }

    /** Another user's message to the logged-in one. */
    public static void receive(String from, String to, String text) {
        // Built as a message addressed to the logged-in user with the sender then set to the other
        // player, so the client delivers it as incoming. Idling lets the screen's list update.
        EMMessage m = EMMessage.createTxtSendMessage(text, to);
        m.setFrom(from);
        EMClient.getInstance().chatManager().sendMessage(m);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registered with EventBus only in the profile cache test, which reads the event types it
     * gathered.
     */
    private final Events events = new Events();

    private ActivityController<ChatActivity> chat(String with) {
        Intent intent = new Intent(app, ChatActivity.class).putExtra(EaseConstant.EXTRA_USER_ID, with);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }

    @Test
    public void showsAndSendsMessagesAndStoresThePlayersProfile() throws Exception {
        logIn(1401);
        ChatManager.login("1401", "pw");
        serve(server, "/api/user/getInformation", user(1402, "Bob"));
        View root = chat("1402").get().findViewById(R.id.container);
        settle();
        // The profile request goes out when the screen opens. After settle, the reply is stored in
        // the DAO under the id string.
        Map<String, String> asked = form(sent(server, "/api/user/getInformation"));
        assertEquals("1402", asked.get("userId"));
        assertEquals("token-1401", asked.get("token"));
        assertEquals("Bob", App.getDaoInstant().getUserBeanDao().load("1402").getUserName());

        find(root, EditText.class).setText("hello");
        find(root, Button.class).performClick();
        receive("1402", "1401", "hi back");
        // Rows appear in send order, each as name then text.
        assertEquals("user1401: hello | Bob: hi back", rows(find(root, ListView.class)));
    }

    @Test
    public void anotherPlayersChatReplacesThisOne() throws Exception {
        logIn(1405);
        ChatManager.login("1405", "pw");
        serve(server);
        ActivityController<ChatActivity> controller = chat("1406");
        // A new intent for the player already open keeps the screen. One for another player
        // finishes it and starts a fresh chat carrying the new id.
        controller.newIntent(new Intent(app, ChatActivity.class).putExtra(EaseConstant.EXTRA_USER_ID, "1406"));
        assertTrue(!controller.get().isFinishing());
        controller.newIntent(new Intent(app, ChatActivity.class).putExtra(EaseConstant.EXTRA_USER_ID, "1407"));
        assertTrue(controller.get().isFinishing());
        assertEquals("1407", shadowOf(controller.get()).getNextStartedActivity().getStringExtra(EaseConstant.EXTRA_USER_ID));
    }

    @Test
    public void profileCacheIsInsertedOnceAndRefreshedFromTheServer() throws Exception {
        logIn(1411);
        ChatManager.login("1411", "pw");
        EventBus.getDefault().register(events);
        EaseUI.EaseUserProfileProvider profiles = EaseUI.getInstance().getUserProfileProvider();
        // Me: from UserManager. An unknown player: "新用户" while the profile is fetched.
        assertEquals("user1411", profiles.getUser("1411").getNickname());
        serve(server, "/api/user/getInformation", user(1412, "Fay"));
        assertEquals("新用户", profiles.getUser("1412").getNickname());
        settle();
        assertEquals("Fay", profiles.getUser("1412").getNickname());
        // A profile given by the caller is stored, or replaces the stored one.
        ChatManager.uptateUser("1412", "New", null);
        ChatManager.uptateUser("1413", "Gus", "g.png");
        assertEquals("New", profiles.getUser("1412").getNickname());
        assertEquals("g.png", profiles.getUser("1413").getAvatar());
        // The server's profile replaces the stored one and tells the screens (event 4); a failure keeps it.
        events.types.clear();
        serve(server, "/api/user/getInformation", user(1413, "Gus2"));
        // The first fetch succeeds and posts event 4. The second gets FAIL, since serve with no
        // pairs answers every path with it, so the name stays Gus2 and only one event is recorded.
        ChatManager.asyncGetUserInfoFromNet("1413");
        settle();
        serve(server);
        ChatManager.asyncGetUserInfoFromNet("1413");
        settle();
        EventBus.getDefault().unregister(events);
        assertEquals("Gus2", profiles.getUser("1413").getNickname());
        assertEquals("[4]", events.types.toString());
    }

    @Test
    public void openingAChatDoesNotWaitForTheChatServer() throws Exception {
        logIn(1421);
        ChatManager.login("1421", "pw");
        // Holds the monitor of the chat client's ChatStore singleton on another thread. The latch
        // ensures the lock is taken before ChatActivity.intent runs.
        Field f = Class.forName("com.hyphenate.chat.ChatStore").getDeclaredField("INSTANCE");
        f.setAccessible(true);
        final Object store = f.get(null);
        final CountDownLatch busy = new CountDownLatch(1);
        Thread slow = new Thread(() -> {
            synchronized (store) { // the chat server answers after 1.5 s
                busy.countDown();
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        slow.start();
        busy.await();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        long start = System.nanoTime();
        ChatActivity.intent(from, "1422");
        // Under 1 s while the lock is held for 1.5 s shows that starting the screen does not block
        // on it.
        assertTrue(System.nanoTime() - start < 1_000_000_000L);
        assertEquals("1422", shadowOf(from).getNextStartedActivity().getStringExtra(EaseConstant.EXTRA_USER_ID));
        slow.join();
        Field waiting = store.getClass().getDeclaredField("waitingInvitations");
        waiting.setAccessible(true);
        until(() -> ((Map<?, ?>) waiting.get(store)).containsKey("1422")); // the request still goes out
    }
}

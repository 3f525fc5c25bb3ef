package com.pelrerio.app.module.friend;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.pelrerio.app.AppTest;
import com.pelrerio.app.R;
import com.pelrerio.app.module.chat.ChatManager;
import com.pelrerio.app.module.user.UserActivity;
import com.pelrerio.app.network.ApiClient;
import com.pelrerio.app.network.result.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import static com.pelrerio.app.module.chat.ChatActivityTest.find;
import static com.pelrerio.app.module.chat.ChatActivityTest.rows;
import static com.pelrerio.app.module.chat.ChatActivityTest.sent;
import static com.pelrerio.app.module.chat.ChatActivityTest.serve;
import static com.pelrerio.app.module.chat.ChatActivityTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests the friend list screen. friends() makes other chat users invite the logged-in one, logs in
 * so ChatManager accepts, then opens the screen and waits for its first request. The screen sends
 * the contacts' ids to /api/user/users and lists the returned nicknames. The tests cover that
 * path, a refused reply and a chat client that is signed out, using the server helpers from
 * ChatActivityTest.
 */
public class FriendListActivityTest extends AppTest {

    /** Each of the others invites me; I log in and ChatManager accepts; then the friends screen. */
    private FriendListActivity friends(String me, String... others) throws Exception {
        for (String other : others) {
            ChatManager.login(other, "pw");
            EMClient.getInstance().contactManager().addContact(me, "hi");
        }
        logIn(Long.parseLong(me));
        ChatManager.login(me, "pw");
        // Idling lets the accepted invitations be handled before the screen reads the contacts.
        shadowOf(Looper.getMainLooper()).idle();
        FriendListActivity activity = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        // until waits for the screen to send its first request, and settle then lets its reply be
        // handled.
        until(() -> server.getRequestCount() > 0);
        settle();
        return activity;
    }

    @Test
    public void listsTheAcceptedContactsWithTheirProfilesAndOpensOne() throws Exception {
        serve(server, "/api/user/users", "{\"respCode\":\"0\",\"users\":[{\"username\":\"1703\",\"nickname\":\"Eve\"},"
                + "{\"username\":\"1702\",\"nickname\":\"Dan\"}]}", "/api/user/getInformation", user(1702, "Dan"));
        FriendListActivity activity = friends("1701", "1702", "1703");
        Map<String, String> asked = form(sent(server, "/api/user/users"));
        assertEquals("token-1701", asked.get("token"));
        // Compared as sets, so the order of the ids in the JSON array does not matter.
        assertEquals(new HashSet<>(Arrays.asList("1702", "1703")),
                new HashSet<>(Arrays.asList(ApiClient.gson.fromJson(asked.get("userIds"), String[].class))));
        ListView list = find(activity.findViewById(R.id.container), ListView.class);
        // The reply lists Eve first, yet the rows read Dan then Eve; the test pins this order.
        assertEquals("Dan | Eve", rows(list));

        // Tapping row 0 fetches that player's profile, and the parsed UserInfo reaches
        // UserActivity as a Serializable extra.
        list.performItemClick(null, 0, 0);
        settle();
        assertEquals("1702", form(sent(server, "/api/user/getInformation")).get("userId"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Dan", ((UserInfo) next.getSerializableExtra("com.pelrerio.app.bundle_OBJECT")).userName);
    }

    @Test
    public void aRefusedProfileListShowsTheServersMessage() throws Exception {
        // With no paths served, the users call gets FAIL. The test expects the toast "refused" and
        // no ListView at all.
        serve(server);
        FriendListActivity activity = friends("1711", "1712");
        assertEquals("refused", ShadowToast.getTextOfLatestToast());
        assertNull(find(activity.findViewById(R.id.container), ListView.class));
    }

    @Test
    public void contactsTheChatServerRefusesShowAMessage() throws Exception {
        logIn(1721);
        EMClient.getInstance().logout(true); // not signed in to chat: the contacts call throws
        Robolectric.buildActivity(FriendListActivity.class).setup();
        until(() -> "获取好友列表失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failure toast appears without any request reaching the server.
        assertEquals(0, server.getRequestCount());
    }
}

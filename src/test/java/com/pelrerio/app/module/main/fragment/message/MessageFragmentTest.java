/*
 * Tests the conversation list on the message tab. A received message shows as a row with the
 * sender's looked-up name, and each new message moves its conversation to the top. A conversation
 * started elsewhere appears only after event 4, and tapping a row opens the chat with that player.
 * Serving profile lookups, delivering messages and reading rows use ChatActivityTest's static
 * helpers.
 */
package com.pelrerio.app.module.main.fragment.message;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.pelrerio.app.AppTest;
import com.pelrerio.app.R;
import com.pelrerio.app.module.chat.ChatActivity;
import com.pelrerio.app.module.chat.ChatManager;
import com.pelrerio.app.module.main.MainActivity;
import com.pelrerio.base_library.utils.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import static com.pelrerio.app.module.chat.ChatActivityTest.find;
import static com.pelrerio.app.module.chat.ChatActivityTest.receive;
import static com.pelrerio.app.module.chat.ChatActivityTest.rows;
import static com.pelrerio.app.module.chat.ChatActivityTest.serve;
import static com.pelrerio.app.module.chat.ChatActivityTest.user;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MessageFragmentTest extends AppTest {

    @Test
    public void listsConversationsOpensOneAndRefreshesOnEvents4And7() throws Exception {
        logIn(1501);
        ChatManager.login("1501", "pw");
        // Only 1502's profile is served at this point, so the first row shows the name Cat.
        serve(server, "/api/user/getInformation", user(1502, "Cat"));
        receive("1502", "1501", "first");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabMessage).performClick();
        settle();
        // The list is found inside whichever fragment is the MessageFragment.
        ListView list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) list = find(f.getView(), ListView.class);
        }
        assertEquals("Cat: first", rows(list));
        serve(server); // other players' profiles are refused, so no lookup posts event 4 by itself

        // A message that arrives: home posts event 7 and the list shows it on top.
        Thread.sleep(5);
        receive("1503", "1501", "second");
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("1503", ((EMConversation) list.getAdapter().getItem(0)).conversationId());

        // A conversation the list has not seen: shown on event 4, not on another event.
        Thread.sleep(5);
        // A message sent by me to 1504 creates a conversation without any list event. Event 5
        // leaves the count at 2, and only event 4 brings it to 3.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("third", "1504"));
        EventBus.getDefault().post(new BaseEvent(5));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getCount());
        EventBus.getDefault().post(new BaseEvent(4));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getCount());

        // A row opens the chat with that player.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1504", next.getStringExtra(EaseConstant.EXTRA_USER_ID));
    }
}

/*
 * Shows the chat conversation list from the base list fragment, opens a chat screen when a
 * conversation is tapped, and recolors the title bar. The fragment is registered with the default
 * EventBus while its view exists, and refreshes the list when an avatar-update or new-message
 * event arrives.
 */
package com.pelrerio.app.module.main.fragment.message;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.pelrerio.app.R;
import com.pelrerio.app.module.chat.ChatActivity;
import com.pelrerio.base_library.utils.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天消息列表fragment
 */

public class MessageFragment extends EaseConversationListFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroyView, so each create/destroy
        // cycle of the view registers exactly once.
        EventBus.getDefault().register(this);
        setConversationListItemClickListener(new EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation conversation) {
                // The chat partner is taken from the user name on the conversation's last message,
                // not from the conversation itself.
                ChatActivity.intent(getActivity(), conversation.getLastMessage().getUserName());
            }
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // Runs after super.setUpView, so this color replaces whatever the base setup gave the
        // title bar.
        titleBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_e25948));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(BaseEvent message) {
        // Events are delivered on the main thread, where the list may be redrawn. Both handled
        // types lead to the same refresh, and any other type is ignored.
        switch (message.type) {
            case BaseEvent.EVENT_USER_AVATAR_UPDATE:
                refresh();
                break;
            case BaseEvent.EVENT_NEW_MESSAGE_ARRIVE:
                refresh();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here keeps registration balanced, because EventBus rejects a second
        // register of the same subscriber when the view is created again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}

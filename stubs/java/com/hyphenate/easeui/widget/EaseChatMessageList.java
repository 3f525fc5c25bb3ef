// Stand-in for the com.hyphenate.easeui EaseUI class EaseChatMessageList (can't be had here: EaseUI is not served by any package registry).
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个会话的消息列表, 每行是发送者的头像、昵称和消息文字
 */
public class EaseChatMessageList extends ListView {

    public interface MessageListItemClickListener {
        /** 返回 true 表示已处理 */
        boolean onBubbleClick(EMMessage message);

        void onResendClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }

    private final List<EMMessage> messages = new ArrayList<>();
    private String toChatUsername;
    private MessageListItemClickListener itemClickListener;

    private final EaseRowAdapter<EMMessage> adapter = new EaseRowAdapter<EMMessage>(messages) {
        @Override
        protected void bind(EaseRowView row, final EMMessage message) {
            // Every message uses the same row, whoever sent it; EaseUI lays out sent and received
            // messages differently and adds send status and timestamps.
            row.bind(message.getFrom(), message.getText());
            row.avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserAvatarClick(message.getFrom());
                    }
                }
            });
            row.avatarView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserAvatarLongClick(message.getFrom());
                    }
                    return true;
                }
            });
            row.textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The returned flag is ignored, so nothing else happens when it is false,
                        // unlike EaseUI, which then handles the bubble itself.
                        itemClickListener.onBubbleClick(message);
                    }
                }
            });
            row.textView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleLongClick(message);
                    }
                    return true;
                }
            });
        }
    };

    public EaseChatMessageList(Context context) {
        super(context);
        setAdapter(adapter);
    }

    /** 显示当前用户与 toChatUsername 的会话 */
    public void init(String toChatUsername) {
        this.toChatUsername = toChatUsername;
        refresh();
    }

    /** 重新读取会话并滚到最后一条 */
    public void refresh() {
        messages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
        setSelection(messages.size() - 1);
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        itemClickListener = listener;
    }
}

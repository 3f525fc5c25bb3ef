// Stand-in for the com.hyphenate chat SDK class EMConversation (can't be had here: the SDK's native library loads only on Android devices and its chat server can't be reached).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * 与一个用户的单聊会话, 消息按时间先后
 */
public class EMConversation {
    private final String conversationId;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    /** 对方的用户名 */
    public String conversationId() {
        return conversationId;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    synchronized void appendMessage(EMMessage message) {
        messages.add(message);
    }
}

// Stand-in for the com.hyphenate chat SDK class EMChatManager (can't be had here: the SDK's native library loads only on Android devices and its chat server can't be reached).
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Map;

/**
 * 消息的收发与会话
 */
public class EMChatManager {

    EMChatManager() {
    }

    /** 收到的消息在主线程回调; 同一监听器只登记一次 */
    public void addMessageListener(EMMessageListener listener) {
        ChatStore.INSTANCE.messageListeners.addIfAbsent(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        ChatStore.INSTANCE.messageListeners.remove(listener);
    }

    /** 会话一直在内存中, 无需加载 */
    public void loadAllConversations() {
    }

    public void sendMessage(EMMessage message) {
        ChatStore.INSTANCE.send(message);
    }

    /** 当前用户与 username 的会话, 没有时为 null */
    public EMConversation getConversation(String username) {
        return ChatStore.INSTANCE.conversations().get(username);
    }

    /** 当前用户的全部会话, 以对方用户名为键 */
    public Map<String, EMConversation> getAllConversations() {
        return ChatStore.INSTANCE.conversations();
    }
}

// Stand-in for the com.hyphenate chat SDK class EMClient (can't be had here: the SDK's native library loads only on Android devices and its chat server can't be reached).
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

/**
 * 聊天客户端; 服务器由进程内的 ChatStore 代替
 */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMGroupManager groupManager = new EMGroupManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
    }

    public void setDebugMode(boolean debugMode) {
    }

    /** 任何用户名都登录成功(在调用线程回调 onSuccess), 随后投递等待该用户的消息和邀请 */
    public void login(String username, String password, EMCallBack callback) {
        ChatStore.INSTANCE.login(username);
        callback.onSuccess();
    }

    public void logout(boolean unbindToken) {
        ChatStore.INSTANCE.logout();
    }

    /** 当前登录的用户, 未登录为 null */
    public String getCurrentUser() {
        return ChatStore.INSTANCE.currentUser();
    }

    public void addConnectionListener(EMConnectionListener listener) {
        ChatStore.INSTANCE.connectionListeners.addIfAbsent(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}

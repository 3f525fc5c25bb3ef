// Stand-in for the com.hyphenate chat SDK class EMContactManager (can't be had here: the SDK's native library loads only on Android devices and its chat server can't be reached).
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

/**
 * 好友: 邀请、同意、列表; 都要求已登录
 */
public class EMContactManager {

    EMContactManager() {
    }

    public void setContactListener(EMContactListener listener) {
        ChatStore.INSTANCE.contactListener = listener;
    }

    public List<String> getAllContactsFromServer() throws HyphenateException {
        checkLogin();
        return ChatStore.INSTANCE.contacts();
    }

    /** 同意 username 的邀请: 双方互为好友 */
    public void acceptInvitation(String username) throws HyphenateException {
        checkLogin();
        ChatStore.INSTANCE.accept(username);
    }

    /** 向 username 发出邀请; 对方登录时其 onContactInvited 收到 */
    public void addContact(String username, String reason) throws HyphenateException {
        checkLogin();
        ChatStore.INSTANCE.invite(username, reason);
    }

    private static void checkLogin() throws HyphenateException {
        if (EMClient.getInstance().getCurrentUser() == null) {
            throw new HyphenateException("not logged in");
        }
    }
}

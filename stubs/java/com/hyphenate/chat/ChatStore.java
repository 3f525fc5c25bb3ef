// Stand-in for the com.hyphenate chat SDK's chat server (can't be had here: the SDK's native library loads only on Android devices and its chat server can't be reached).
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 进程内的"聊天服务器": 会话、好友、未登录用户的待收消息和邀请。
 * 监听器一律通过主线程 Handler 回调(调用时才取当时注册的监听器)。
 */
final class ChatStore {
    static final ChatStore INSTANCE = new ChatStore();

    final CopyOnWriteArrayList<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    final CopyOnWriteArrayList<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    volatile EMContactListener contactListener;

    /**
     * Only one user is logged in per process. Messages and invitations for any other name wait in
     * the maps below until that name logs in here, in place of delivery through the SDK's server.
     */
    private String currentUser;
    /** 用户 -> (对方 -> 会话) */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    /** 用户 -> 未登录时收到的消息 */
    private final Map<String, List<EMMessage>> waitingMessages = new HashMap<>();
    /** 被邀请人 -> (邀请人 -> 理由) */
    private final Map<String, Map<String, String>> waitingInvitations = new HashMap<>();
    private final Map<String, Set<String>> contacts = new HashMap<>();

    synchronized String currentUser() {
        return currentUser;
    }

    /** 登录: 待收的消息进入会话并交给监听器, 待收的邀请交给好友监听器 */
    void login(String user) {
        List<EMMessage> messages;
        Map<String, String> invitations;
        synchronized (this) {
            currentUser = user;
            messages = waitingMessages.remove(user);
            invitations = waitingInvitations.remove(user);
            if (messages != null) {
                for (EMMessage m : messages) {
                    if (m.getType() == EMMessage.Type.TXT) {
                        conversation(user, m.getFrom()).appendMessage(m);
                    }
                }
            }
        }
        for (final EMConnectionListener l : connectionListeners) {
            post(new Runnable() {
                @Override
                public void run() {
                    l.onConnected();
                }
            });
        }
        if (messages != null) {
            deliver(messages);
        }
        if (invitations != null) {
            for (final Map.Entry<String, String> e : invitations.entrySet()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        EMContactListener l = contactListener;
                        if (l != null) {
                            l.onContactInvited(e.getKey(), e.getValue());
                        }
                    }
                });
            }
        }
    }

    synchronized void logout() {
        currentUser = null;
    }

    /** 发送: 记入发送者的会话; 接收者在线则立即投递, 否则等其登录 */
    void send(EMMessage m) {
        String from = m.getFrom();
        String to = m.getTo();
        boolean online;
        synchronized (this) {
            boolean txt = m.getType() == EMMessage.Type.TXT;
            if (txt) {
                conversation(from, to).appendMessage(m);
            }
            if (to.equals(from)) {
                return;
            }
            online = to.equals(currentUser);
            if (online) {
                if (txt) {
                    conversation(to, from).appendMessage(m);
                }
            } else {
                List<EMMessage> waiting = waitingMessages.get(to);
                if (waiting == null) {
                    waiting = new ArrayList<>();
                    waitingMessages.put(to, waiting);
                }
                waiting.add(m);
            }
        }
        if (online) {
            List<EMMessage> list = new ArrayList<>();
            list.add(m);
            deliver(list);
        }
    }

    /** 当前用户的会话 */
    synchronized Map<String, EMConversation> conversations() {
        Map<String, EMConversation> map = conversations.get(currentUser);
        return map == null ? new HashMap<String, EMConversation>() : new HashMap<>(map);
    }

    /** 当前用户邀请 to; 已是好友则不再邀请 */
    synchronized void invite(String to, String reason) {
        if (to.equals(currentUser) || contactsOf(currentUser).contains(to)) {
            return;
        }
        Map<String, String> map = waitingInvitations.get(to);
        if (map == null) {
            map = new LinkedHashMap<>();
            waitingInvitations.put(to, map);
        }
        map.put(currentUser, reason);
    }

    /** 当前用户与 user 互为好友 */
    synchronized void accept(String user) {
        // Both sides become contacts at once and no listener is told, whereas in the SDK the
        // inviter hears of it through onFriendRequestAccepted.
        contactsOf(currentUser).add(user);
        contactsOf(user).add(currentUser);
    }

    synchronized List<String> contacts() {
        return new ArrayList<>(contactsOf(currentUser));
    }

    private Set<String> contactsOf(String user) {
        Set<String> set = contacts.get(user);
        if (set == null) {
            set = new HashSet<>();
            contacts.put(user, set);
        }
        return set;
    }

    private EMConversation conversation(String user, String other) {
        Map<String, EMConversation> map = conversations.get(user);
        if (map == null) {
            map = new HashMap<>();
            conversations.put(user, map);
        }
        EMConversation c = map.get(other);
        if (c == null) {
            c = new EMConversation(other);
            map.put(other, c);
        }
        return c;
    }

    /** 文本消息交给 onMessageReceived, 命令消息交给 onCmdMessageReceived */
    private void deliver(List<EMMessage> messages) {
        final List<EMMessage> txt = new ArrayList<>();
        final List<EMMessage> cmd = new ArrayList<>();
        for (EMMessage m : messages) {
            (m.getType() == EMMessage.Type.CMD ? cmd : txt).add(m);
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener l : messageListeners) {
                    if (!txt.isEmpty()) {
                        l.onMessageReceived(txt);
                    }
                    if (!cmd.isEmpty()) {
                        l.onCmdMessageReceived(cmd);
                    }
                }
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

// Stand-in for the com.hyphenate chat SDK class EMMessage (can't be had here: the SDK's native library loads only on Android devices and its chat server can't be reached).
package com.hyphenate.chat;

/**
 * 一条消息: 文本(TXT) 或 透传命令(CMD, 不进会话)
 */
public class EMMessage {

    public enum Type {TXT, CMD}

    private final Type type;
    private final String text;
    private final long msgTime = System.currentTimeMillis();
    private String from;
    private String to;

    private EMMessage(Type type, String text, String to) {
        this.type = type;
        this.text = text;
        this.to = to;
        this.from = EMClient.getInstance().getCurrentUser();
    }

    /** 当前用户发给 to 的文本消息 */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(Type.TXT, content, to);
    }

    /** 当前用户发给 to 的命令消息 */
    public static EMMessage createCmdSendMessage(String action, String to) {
        return new EMMessage(Type.CMD, action, to);
    }

    public Type getType() {
        return type;
    }

    /** 文本内容, 或命令的 action */
    public String getText() {
        return text;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getFrom() {
        return from;
    }

    /** 发送者, 默认为创建时登录的用户 */
    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    /** 会话的对方: 自己发的是接收者, 否则是发送者 */
    public String getUserName() {
        return from != null && from.equals(EMClient.getInstance().getCurrentUser()) ? to : from;
    }

    @Override
    public String toString() {
        return type + " " + from + "->" + to + ": " + text;
    }
}

// Stand-in for the com.hyphenate chat SDK class EMMessageListener (can't be had here: the SDK's native library loads only on Android devices and its chat server can't be reached).
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 收到的消息; 由主线程回调
 */
public interface EMMessageListener {
    /** 文本消息 */
    void onMessageReceived(List<EMMessage> messages);

    /** 透传(命令)消息 */
    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageRead(List<EMMessage> messages);

    void onMessageDelivered(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}

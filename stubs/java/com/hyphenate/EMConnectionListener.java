// Stand-in for the com.hyphenate chat SDK class EMConnectionListener (can't be had here: the SDK's native library loads only on Android devices and its chat server can't be reached).
package com.hyphenate;

/**
 * 与聊天服务器的连接状态
 */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}

// Stand-in for the com.hyphenate chat SDK class EMOptions (can't be had here: the SDK's native library loads only on Android devices and its chat server can't be reached).
package com.hyphenate.chat;

/**
 * 初始化选项: 进程内的服务器不需要它们
 */
public class EMOptions {
    public void setAcceptInvitationAlways(boolean value) {
    }

    public void setMipushConfig(String appId, String appKey) {
    }
}

// Stand-in for the com.hyphenate chat SDK class EMGroupManager (can't be had here: the SDK's native library loads only on Android devices and its chat server can't be reached).
package com.hyphenate.chat;

/**
 * 群组: 本应用没有群, 无需加载
 */
public class EMGroupManager {
    public void loadAllGroups() {
    }
}

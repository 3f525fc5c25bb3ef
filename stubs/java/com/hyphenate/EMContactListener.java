// Stand-in for the com.hyphenate chat SDK class EMContactListener (can't be had here: the SDK's native library loads only on Android devices and its chat server can't be reached).
package com.hyphenate;

/**
 * 好友关系的变化
 */
public interface EMContactListener {
    void onContactAdded(String username);

    void onContactDeleted(String username);

    /** username 发来的好友邀请 */
    void onContactInvited(String username, String reason);

    void onFriendRequestAccepted(String username);

    void onFriendRequestDeclined(String username);
}

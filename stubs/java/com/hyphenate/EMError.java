// Stand-in for the com.hyphenate chat SDK class EMError (can't be had here: the SDK's native library loads only on Android devices and its chat server can't be reached).
package com.hyphenate;

/**
 * 断开连接的错误码
 */
public class EMError {
    public static final int USER_LOGIN_ANOTHER_DEVICE = 1;
    public static final int USER_REMOVED = 2;
}

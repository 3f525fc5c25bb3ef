// Stand-in for the com.hyphenate.easeui EaseUI class EaseConstant (can't be had here: EaseUI is not served by any package registry).
package com.hyphenate.easeui;

public class EaseConstant {
    /** 聊天对方的用户名 */
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final int CHATTYPE_SINGLE = 1;
}

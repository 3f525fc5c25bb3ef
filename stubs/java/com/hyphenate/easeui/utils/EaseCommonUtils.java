// Stand-in for the com.hyphenate.easeui EaseUI class EaseCommonUtils (can't be had here: EaseUI is not served by any package registry).
package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.domain.EaseUser;

public class EaseCommonUtils {

    /** 首字母: 昵称(没有则用户名)的第一个英文字母大写, 其他为 "#" */
    public static void setUserInitialLetter(EaseUser user) {
        String name = user.getNickname() != null ? user.getNickname() : user.getUsername();
        char c = name == null || name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        user.setInitialLetter(c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#");
    }
}

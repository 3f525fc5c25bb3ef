// Stand-in for the com.hyphenate.easeui EaseUI class EaseUser (can't be had here: EaseUI is not served by any package registry).
package com.hyphenate.easeui.domain;

/**
 * 聊天用户: 用户名(即 userId)、昵称、头像; Gson 按这些字段名填充
 */
public class EaseUser {
    private String username;
    private String nickname;
    private String avatar;
    private String initialLetter;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }
}

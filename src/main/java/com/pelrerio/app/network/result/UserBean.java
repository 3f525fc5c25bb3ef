/*
 * Entity row for one cached chat user, keyed by userId, with a display name and an avatar.
 * UserBeanDao maps it to USER_BEAN. The three-argument constructor builds new objects from a
 * cursor row, and the setters let an existing object be refilled.
 */
package com.pelrerio.app.network.result;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 缓存的聊天用户资料（昵称、头像），以 userId 为主键
 */
@Entity
public class UserBean {
    @Id
    private String userId;
    private String userName;
    private String avatar;

    public UserBean(String userId, String userName, String avatar) {
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
    }

    public UserBean() {
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}

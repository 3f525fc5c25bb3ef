/*
 * Message posted on the event bus: an int type code picks the kind of event, and an optional
 * object carries its data.
 */
package com.pelrerio.base_library.utils.event;

/**
 * 基础Event类
 */
public class BaseEvent {
    public final static int EVENT_SCAN_SUCCESS = 1;
    public final static int EVENT_UPDATE_HEADER_SUCCESS = 2;//更新头像成功
    public final static int EVENT_MATCH_FINISH = 3;//比赛结束
    public final static int EVENT_USER_AVATAR_UPDATE = 4;//用户头像更新通知
    public final static int EVENT_USER_AVATAR_DOWNLOAD_SUCCESS = 5;//用户头像下载成功
    public final static int EVENT_OPEN_F1 = 6;
    public final static int EVENT_NEW_MESSAGE_ARRIVE = 7;//接收到新消息后通知


    public int type;    //事件的类型
    public Object object; //事件携带的对象

    /**
     * Leaves object null, for events that carry no data.
     */
    public BaseEvent(int type) {
        this.type = type;
    }

    public BaseEvent(Object object, int type) {
        this.object = object;
        this.type = type;
    }
}

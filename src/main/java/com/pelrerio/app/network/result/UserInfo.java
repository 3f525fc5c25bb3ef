/*
 * Holds one user's profile: identity, contact, location, playing details, scores, QR content and
 * account flags, all as public fields. My2dCodeActivity encodes qrCode into the user's QR image.
 * Instances are Serializable, which lets HomepageApiResult carry them.
 */
package com.pelrerio.app.network.result;

import java.io.Serializable;

public class UserInfo implements Serializable{
    public long userId;
    public String userName;
    public String sex;
    public String mobile;
    public String avatar;
    public String province;
    public String city;
    public String district;
    public String payTimeYear;
    public String payTimeMonth;
    public String vhPosition;
    public String lrHand;
    public long danId;
    public long marks;
    public double distance;
    public  String qrCode;
    /**
     * Starts at 11, and privateGame starts at true, whenever an instance is built through the
     * no-argument constructor and the field is not set afterwards.
     */
    public int level = 11;
    public long win;
    public long loss;
    //胜率
    public String rate;


    @Override
    public String toString() {
        // Lists every field, wrapping the string fields in single quotes. longitude and latitude
        // are quoted too, since they are strings.
        return "UserInfo{" +
                "userId=" + userId +
                ", userName='" + userName + '\'' +
                ", sex='" + sex + '\'' +
                ", mobile='" + mobile + '\'' +
                ", avatar='" + avatar + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", payTimeYear='" + payTimeYear + '\'' +
                ", payTimeMonth='" + payTimeMonth + '\'' +
                ", vhPosition='" + vhPosition + '\'' +
                ", lrHand='" + lrHand + '\'' +
                ", danId=" + danId +
                ", marks=" + marks +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", privateGame=" + privateGame +
                ", activeTime='" + activeTime + '\'' +
                ", hasPassword=" + hasPassword +
                ", distance=" + distance +
                ", qrCode='" + qrCode + '\'' +
                ", level=" + level +
                ", win=" + win +
                ", loss=" + loss +
                ", rate='" + rate + '\'' +
                '}';
    }

    /**
     * Kept as strings, unlike HomePage's double coordinates, so any arithmetic needs parsing
     * first.
     */
    public String  longitude;
    public String latitude;

    public boolean privateGame=true;

    public String activeTime;

    //用户是否设置密码
    public int hasPassword;
}

/*
 * Combines ApiResult's code and message with three UserInfo records, a HomePage, win and loss
 * strings, a rate string and a long marks total. It implements Serializable, but ApiResult does
 * not. Standard serialization therefore skips respCode and respMessage, and they come back null
 * after deserialization through ApiResult's no-argument constructor.
 */
package com.pelrerio.app.network.result;

import java.io.Serializable;

public class HomepageApiResult extends ApiResult implements Serializable {

    private UserInfo homeUser;

    public UserInfo getHomeUser() {
        return homeUser;
    }

    public void setHomeUser(UserInfo homeUser) {
        this.homeUser = homeUser;
    }

    private UserInfo myUser;

    private UserInfo elseUser;

    private HomePage homepage;


    public UserInfo getMyUser() {
        return myUser;
    }

    public void setMyUser(UserInfo myUser) {
        this.myUser = myUser;
    }


    public UserInfo getElseUser() {
        return elseUser;
    }

    public void setElseUser(UserInfo elseUser) {
        this.elseUser = elseUser;
    }

    public HomePage getHomepage() {
        return homepage;
    }

    public void setHomepage(HomePage homepage) {
        this.homepage = homepage;
    }

    /**
     * Win and loss are strings here, while ScoreResult and UserInfo hold the same counts as longs.
     */
    private String win;
    private String loss;
    //胜率
    private String rate;

    private long marks;

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public String getLoss() {
        return loss;
    }

    public void setLoss(String loss) {
        this.loss = loss;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public long getMarks() {
        return marks;
    }

    public void setMarks(long marks) {
        this.marks = marks;
    }
}

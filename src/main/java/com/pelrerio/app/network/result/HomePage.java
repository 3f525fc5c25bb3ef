/*
 * Holds one home-page match entry: the entry and game ids, both players' ids, statuses and marks,
 * their mark changes, an auto flag, a position pair and a status code. Every field is primitive,
 * so missing values read as 0 or false. Instances are Serializable, because HomepageApiResult,
 * which is itself Serializable, carries one.
 */
package com.pelrerio.app.network.result;

import java.io.Serializable;

public class HomePage implements Serializable {
    private long homepageId;

    public long getHomepageId() {
        return homepageId;
    }

    public void setHomepageId(long homepageId) {
        this.homepageId = homepageId;
    }

    public long getMyUserid() {
        return myUserid;
    }

    public void setMyUserid(long myUserid) {
        this.myUserid = myUserid;
    }

    public boolean isMyStatus() {
        return myStatus;
    }

    public void setMyStatus(boolean myStatus) {
        this.myStatus = myStatus;
    }

    public long getElseUserid() {
        return elseUserid;
    }

    public void setElseUserid(long elseUserid) {
        this.elseUserid = elseUserid;
    }

    public boolean isElseStatus() {
        return elseStatus;
    }

    public void setElseStatus(boolean elseStatus) {
        this.elseStatus = elseStatus;
    }

    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    private long myUserid;
    private  boolean myStatus;
    private long elseUserid;
    private  boolean elseStatus;
    private   boolean auto;

    /**
     * Position is stored as two doubles here, while UserInfo keeps its longitude and latitude as
     * strings.
     */
    private double longitude;
    //纬度
    private double latiude;
    private int status;
    private int myMarks;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatiude() {
        return latiude;
    }

    public void setLatiude(double latiude) {
        this.latiude = latiude;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMyMarks() {
        return myMarks;
    }

    public void setMyMarks(int myMarks) {
        this.myMarks = myMarks;
    }

    public int getElseMarks() {
        return elseMarks;
    }

    public void setElseMarks(int elseMarks) {
        this.elseMarks = elseMarks;
    }

    public int getMymarksChange() {
        return mymarksChange;
    }

    public void setMymarksChange(int mymarksChange) {
        this.mymarksChange = mymarksChange;
    }

    public int getElsemarksChange() {
        return elsemarksChange;
    }

    public void setElsemarksChange(int elsemarksChange) {
        this.elsemarksChange = elsemarksChange;
    }

    private int elseMarks;
    private int mymarksChange;
    private int elsemarksChange;
    /**
     * An int here, whereas Game.gameId is a long. An id above Integer.MAX_VALUE would not fit this
     * field.
     */
    private int gameId;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }
}

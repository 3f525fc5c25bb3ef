/*
 * Holds one game record: both players' names, avatars and ids, start and end strings, a
 * year-and-month label, the outcome, a status, a mark change, a score string, a home page id and
 * the current mark. Numeric and boolean fields are primitives, so an unset field reads as 0 or
 * false rather than null. Several properties have two accessor forms, one primitive and one boxed.
 * Instances are Serializable so the whole record can be written out, and every field type is
 * itself serializable.
 */
package com.pelrerio.app.network.result;

import java.io.Serializable;

public class Game implements Serializable{
    private String yearAndMonth;


    public String getGameStartStr() {
        return gameStartStr;
    }

    public void setGameStartStr(String gameStartStr) {
        this.gameStartStr = gameStartStr;
    }

    public String getGameOverStr() {
        return gameOverStr;
    }

    public void setGameOverStr(String gameOverStr) {
        this.gameOverStr = gameOverStr;
    }

    private String gameStartStr;
    private String gameOverStr;


    public boolean isResult() {
        return result;
    }

    /**
     * The primitive overloads of setMyUserid, setElseUserid, setResult, setGameStatus and
     * setMarkChange are chosen for primitive arguments. Their boxed twins below are chosen for
     * wrapper objects.
     */
    public void setMyUserid(long myUserid) {
        this.myUserid = myUserid;
    }

    public void setElseUserid(long elseUserid) {
        this.elseUserid = elseUserid;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setGameStatus(int gameStatus) {
        this.gameStatus = gameStatus;
    }

    public void setMarkChange(int markChange) {
        this.markChange = markChange;
    }

    public String getYearAndMonth() {
        return yearAndMonth;
    }

    public void setYearAndMonth(String yearAndMonth) {
        this.yearAndMonth = yearAndMonth;
    }

    private String myUsername;


    private String elseUsername;
    private String myAvatar;

    public String getMyUsername() {
        return myUsername;
    }

    public void setMyUsername(String myUsername) {
        this.myUsername = myUsername;
    }

    public String getMyAvatar() {
        return myAvatar;
    }

    public void setMyAvatar(String myAvatar) {
        this.myAvatar = myAvatar;
    }

    public String getElseUsername() {
        return elseUsername;
    }

    public void setElseUsername(String elseUsername) {
        this.elseUsername = elseUsername;
    }

    public String getElseAvatar() {
        return elseAvatar;
    }

    public void setElseAvatar(String elseAvatar) {
        this.elseAvatar = elseAvatar;
    }

    private String elseAvatar;
    private long gameId;

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }


    //主体选手
    private long myUserid;
    //跟随选手
    private long elseUserid;
    //赢得话为true 输的话为false
    private boolean result;
    //比赛状态
    private int gameStatus;
    //分数的变化
    private int markChange;
    //小比分
    private String score;
    //首页id
    private long homePageId;
    //当前的比分
    private int curMark;


    /**
     * Boxed getters autobox the primitive field, so they never return null; an unset id reads as
     * 0.
     */
    public Long getMyUserid() {
        return myUserid;
    }

    /**
     * The boxed setters unbox into the primitive field, so passing null throws
     * NullPointerException instead of clearing the value.
     */
    public void setMyUserid(Long myUserid) {
        this.myUserid = myUserid;
    }

    public Long getElseUserid() {
        return elseUserid;
    }

    public void setElseUserid(Long elseUserid) {
        this.elseUserid = elseUserid;
    }

    /**
     * Returns the same field as isResult, boxed; the two accessors always agree.
     */
    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public Integer getGameStatus() {
        return gameStatus;
    }

    public void setGameStatus(Integer gameStatus) {
        this.gameStatus = gameStatus;
    }

    public Integer getMarkChange() {
        return markChange;
    }

    public void setMarkChange(Integer markChange) {
        this.markChange = markChange;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public long getHomePageId() {
        return homePageId;
    }

    public void setHomePageId(long homePageId) {
        this.homePageId = homePageId;
    }

    public int getCurMark() {
        return curMark;
    }

    public void setCurMark(int curMark) {
        this.curMark = curMark;
    }
}

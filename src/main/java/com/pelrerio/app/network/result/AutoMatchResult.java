/*
 * Extends ApiResult with two integer fields and one long id, read from an automatic matching
 * reply.
 */
package com.pelrerio.app.network.result;

public class AutoMatchResult extends ApiResult {

    //主体或跟随
    public int mainorfollow;

    //比赛id
    public long homepageId;

    //匹配结果
    public int flag;
}

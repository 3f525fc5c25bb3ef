/*
 * Adds a page of Game entries to the base code and message.
 */
package com.pelrerio.app.network.result;

public class ScoreListResult extends ApiResult {
    public PageInfo<Game> pageInfo;
}

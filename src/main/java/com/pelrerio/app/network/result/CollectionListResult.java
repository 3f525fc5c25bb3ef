/*
 * Adds a page of ArticleResponse items to the base code and message.
 */
package com.pelrerio.app.network.result;

public class CollectionListResult extends ApiResult {
    public PageInfo<ArticleResponse> pageInfo;

}

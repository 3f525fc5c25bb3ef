/*
 * Holds a list of Column entries, a list of ArticleResponse items and a next flag. It does not
 * extend ApiResult, so it cannot be the type argument of ApiCallBack, whose RESULT must be an
 * ApiResult.
 */
package com.pelrerio.app.network.result;

import java.util.List;

public class ArticleApiResponse {
    private List<Column> columns;


    private List<ArticleResponse>datas;


    private boolean next;

    public List<Column> getColumns() {
        return columns;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }

    public List<ArticleResponse> getDatas() {
        return datas;
    }

    public void setDatas(List<ArticleResponse> datas) {
        this.datas = datas;
    }

    public void setNext(boolean next) {
        this.next = next;
    }

    public boolean isNext() {
        return next;
    }
}

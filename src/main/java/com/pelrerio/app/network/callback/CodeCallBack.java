/*
 * Fixes ApiCallBack's type to plain ApiResult, so responses parse into ApiResult and both outcomes
 * are ignored.
 */
package com.pelrerio.app.network.callback;

import com.pelrerio.app.network.result.ApiResult;

public class CodeCallBack extends ApiCallBack<ApiResult> {
    @Override
    public void onSuccess(ApiResult result) {

    }

    @Override
    public void onFail(String message, long code) {

    }
}

/*
 * Serves as a base presenter for paged lists. Subclasses supply the endpoint, the parameters and
 * the callback, and refreshOrLoad posts them through ApiClient with "index" set to pageIndex. A
 * refresh resets the index to 0; this class never advances it.
 */
package com.pelrerio.app.base;

import com.pelrerio.app.network.ApiClient;
import com.pelrerio.base_library.utils.mvp.BasePresenter;
import com.pelrerio.base_library.utils.mvp.refresh.IRefreshView;

import java.util.HashMap;

import okhttp3.Callback;

public abstract class AbsBaseRefreshPresenter<T> extends BasePresenter<IRefreshView<T>> {

    protected int pageIndex = 1;

    public abstract HashMap<String, String> getParams();

    public abstract String getApi();

    public abstract Callback getRefreshCallback(boolean isRefresh);

    public void refreshOrLoad(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 0;
        }
        HashMap<String, String> params = getParams();
        if (params == null) {
            params = new HashMap<String, String>();
        }
        params.put("index", String.valueOf(pageIndex));
        ApiClient.getInstance().post(getApi(), params, getRefreshCallback(isRefresh));
    }

}

/*
 * Supplies a paged, refreshable list of players to the attached view. getApi and getParams give
 * the endpoint and a body of token, longitude and latitude. getRefreshCallback turns each reply
 * into view calls. The inherited pageIndex grows by the number of items received, so it counts
 * loaded items, not pages.
 */
package com.pelrerio.app.module.match;

import com.pelrerio.app.base.AbsBaseRefreshPresenter;
import com.pelrerio.app.common.LocationManager;
import com.pelrerio.app.common.UserManager;
import com.pelrerio.app.network.Url;
import com.pelrerio.app.network.callback.ApiCallBack;
import com.pelrerio.app.network.result.PrivateMatchResult;
import com.pelrerio.app.network.result.UserInfo;
import com.pelrerio.base_library.utils.log.LL;

import java.util.HashMap;

import okhttp3.Callback;

public class MatchPresenter extends AbsBaseRefreshPresenter<UserInfo> {
    @Override
    public String getApi() {
        return Url.PRIVATE_MATCH;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserManager.getTicket());
        params.put("longitude", String.valueOf(LocationManager.getInstance().getLongitude()));
        params.put("latitude", String.valueOf(LocationManager.getInstance().getLatitude()));
        return params;
    }

    @Override
    public Callback getRefreshCallback(final boolean isRefresh) {
        // The reply is parsed as PrivateMatchResult, and its pageInfo list is passed to showList.
        return new ApiCallBack<PrivateMatchResult>() {
            @Override
            public void onSuccess(PrivateMatchResult result) {
                LL.i(result.toString());
                // Every view call is skipped when mView is null.
                if (mView != null) {
                    // The refresh or load-more indicator is stopped before the list is examined,
                    // on success and failure alike.
                    mView.stopRefreshOrLoadMore(isRefresh);
                    if (result.pageInfo != null) {
                        if (result.pageInfo.getList() != null) {
                            // A reply of 20 items adds 20 to pageIndex. When the list is null,
                            // pageIndex and the shown list are left unchanged.
                            pageIndex += result.pageInfo.getList().size();
                            mView.showList(result.pageInfo.getList(), isRefresh);
                        }
                        mView.canLoadMore(result.pageInfo.isHasNextPage());
                    } else {
                        // A reply without pageInfo turns off loading more.
                        mView.canLoadMore(false);
                    }
                }
            }

            @Override
            public void onFail(String message, long code) {
                // On failure only the indicator is stopped; the list and the load-more state are
                // unchanged.
                if (mView != null) {
                    mView.stopRefreshOrLoadMore(isRefresh);
                }
            }
        };
    }
}

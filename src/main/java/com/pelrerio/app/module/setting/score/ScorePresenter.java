/*
 * Supplies the base refresh presenter with the score history endpoint, its request parameters and
 * the handling of each response. pageIndex works as an item offset: each successful page advances
 * it by the number of games returned. Results go back to the view in a fixed order: stop the
 * indicator, show the list, then say whether more pages exist.
 */
package com.pelrerio.app.module.setting.score;

import com.pelrerio.app.base.AbsBaseRefreshPresenter;
import com.pelrerio.app.common.UserManager;
import com.pelrerio.app.network.Url;
import com.pelrerio.app.network.callback.ApiCallBack;
import com.pelrerio.app.network.result.Game;
import com.pelrerio.app.network.result.ScoreListResult;
import com.pelrerio.base_library.utils.log.LL;

import java.util.HashMap;

import okhttp3.Callback;

public class ScorePresenter extends AbsBaseRefreshPresenter<Game> {
    @Override
    public String getApi() {
        return Url.SCORE_HISTORY;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserManager.getTicket());
        params.put("userId", String.valueOf(UserManager.getUserInfo().userId));
        // The index sent is the running item count rather than a page number.
        params.put("index", String.valueOf(pageIndex));
        return params;
    }

    @Override
    public Callback getRefreshCallback(final boolean pullToRefresh) {
        return new ApiCallBack<ScoreListResult>() {
            @Override
            public void onSuccess(ScoreListResult result) {
                LL.i(result.toString());
                // The view may already be detached when the response arrives, so every callback is
                // skipped then.
                if (mView != null) {
                    mView.stopRefreshOrLoadMore(pullToRefresh);
                    if (result.pageInfo  != null) {
                        if (result.pageInfo.getList() != null) {
                            // Offset 0 with 10 games returned makes the next request send index
                            // 10.
                            pageIndex += result.pageInfo.getList().size();
                            mView.showList(result.pageInfo.getList(), pullToRefresh);
                        }
                        // hasNextPage decides whether the activity keeps its auto-load listener.
                        mView.canLoadMore(result.pageInfo.isHasNextPage());
                    } else {
                        // A response without page info turns load-more off rather than leaving it
                        // enabled.
                        mView.canLoadMore(false);
                    }
                }
            }

            @Override
            public void onFail(String msg, long code) {
                if (mView != null) {
                    mView.stopRefreshOrLoadMore(pullToRefresh);
                }
            }
        };
    }
}

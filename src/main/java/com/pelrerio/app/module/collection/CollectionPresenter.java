/*
 * Supplies the collection list request to the shared refresh presenter: the url, the user's ticket
 * with a paging index, and a callback that passes each answer to the view.
 */
package com.pelrerio.app.module.collection;

import com.pelrerio.app.base.AbsBaseRefreshPresenter;
import com.pelrerio.app.common.UserManager;
import com.pelrerio.app.network.Url;
import com.pelrerio.app.network.callback.ApiCallBack;
import com.pelrerio.app.network.result.ArticleResponse;
import com.pelrerio.app.network.result.CollectionListResult;
import com.pelrerio.base_library.utils.log.LL;

import java.util.HashMap;

import okhttp3.Callback;

public class CollectionPresenter extends AbsBaseRefreshPresenter<ArticleResponse> {

    @Override
    public String getApi() {
        return Url.COLLECTION_LIST;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserManager.getTicket());
        // pageIndex counts items received so far, not pages: after a reply of 10 items it grows
        // from 0 to 10, and the next request sends index 10.
        map.put("index", String.valueOf(pageIndex));
        return map;
    }

    @Override
    public Callback getRefreshCallback(final boolean isRefresh) {
        return new ApiCallBack<CollectionListResult>() {
            @Override
            public void onSuccess(CollectionListResult result) {
                LL.i(result.toString());
                // The answer can arrive after the view has been detached, so nothing is touched
                // when mView is null.
                if (mView != null) {
                    mView.stopRefreshOrLoadMore(isRefresh);
                    // Without pageInfo, paging stops; a pageInfo with a null list adds no rows but
                    // still passes on its hasNextPage flag.
                    if (result.pageInfo != null) {
                        if (result.pageInfo.getList() != null) {
                            pageIndex += result.pageInfo.getList().size();
                            mView.showList(result.pageInfo.getList(), isRefresh);
                        }
                        mView.canLoadMore(result.pageInfo.isHasNextPage());
                    } else {
                        mView.canLoadMore(false);
                    }
                }
            }

            @Override
            public void onFail(String message, long code) {
                // On failure only the loading indicator stops; the list and the load-more setting
                // stay as they were.
                if (mView != null) {
                    mView.stopRefreshOrLoadMore(isRefresh);
                }
            }
        };
    }
}

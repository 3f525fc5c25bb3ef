/*
 * Calls a list screen offers to its loader: deliver a page, allow or block more loading, and stop
 * the spinner.
 */
package com.pelrerio.base_library.utils.mvp.refresh;

import java.util.List;

/**
 * 可下拉刷新、上拉加载的列表界面
 */
public interface IRefreshView<T> {

    /**
     * isRefresh 为 true 时替换数据，否则追加到末尾
     */
    void showList(List<T> datas, boolean isRefresh);

    void canLoadMore(boolean canLoadMore);

    void stopRefreshOrLoadMore(boolean isRefresh);
}

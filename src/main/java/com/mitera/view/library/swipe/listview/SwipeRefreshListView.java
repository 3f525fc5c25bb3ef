/*
 * Wraps a ListView in a SwipeRefreshLayout so one widget offers both pull-to-refresh and loading
 * more at the bottom. The constructor adds the list as the layout's only child and sends the
 * layout's refresh gesture to OnPullRefreshListener. A scroll listener calls OnAutoLoadListener
 * once the end of the data is on screen. The loading flag and isRefreshing() stop the two from
 * running at the same time. Callers must call doComplete() when a refresh or load ends; otherwise
 * the spinner stays and auto-load never fires again.
 */
package com.mitera.view.library.swipe.listview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 下拉刷新、滑到底部自动加载更多的 ListView
 */
public class SwipeRefreshListView extends SwipeRefreshLayout {

    /**
     * Built in code, not inflated; the list methods of this class all pass through to it.
     */
    private ListView listView;
    private OnPullRefreshListener onPullRefreshListener;
    private OnAutoLoadListener onAutoLoadListener;
    /**
     * 滑到底部时是否加载更多
     */
    private boolean inAdvanceLoading = true;
    /**
     * 加载更多进行中，doComplete 时清除
     */
    private boolean loading = false;

    public SwipeRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onPullRefreshListener != null) {
                    onPullRefreshListener.onRefresh();
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 最后一项可见且列表除头部外有数据时加载更多；刷新或加载中不重复触发
                int dataCount = totalItemCount - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
                // Example: firstVisibleItem 10 plus visibleItemCount 5 against totalItemCount 15
                // gives 15 >= 15, so the bottom counts as reached.
                if (firstVisibleItem + visibleItemCount >= totalItemCount && dataCount > 0
                        && inAdvanceLoading && onAutoLoadListener != null && !loading && !isRefreshing()) {
                    // Set before the callback so that scroll events raised while it runs cannot
                    // start a second load; only doComplete clears it.
                    loading = true;
                    onAutoLoadListener.onAutoLoad();
                }
            }
        });
    }

    public ListView getRefreshableView() {
        return listView;
    }

    public void addHeaderView(View view) {
        listView.addHeaderView(view);
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    /**
     * 立即显示刷新圈并回调 OnPullRefreshListener.onRefresh
     */
    public void doAutoRefresh() {
        // Turning the spinner on in code does not call OnRefreshListener, so the listener is
        // called directly here.
        setRefreshing(true);
        if (onPullRefreshListener != null) {
            onPullRefreshListener.onRefresh();
        }
    }

    /**
     * 结束刷新与加载更多
     */
    public void doComplete() {
        setRefreshing(false);
        // Clearing the flag here is the only thing that lets onScroll start another auto-load.
        loading = false;
    }

    public void setInAdvanceLoading(boolean inAdvanceLoading) {
        this.inAdvanceLoading = inAdvanceLoading;
    }

    public void setOnAutoLoadingListener(OnAutoLoadListener listener) {
        onAutoLoadListener = listener;
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        onPullRefreshListener = listener;
    }

    public interface OnPullRefreshListener {
        void onRefresh();
    }

    public interface OnAutoLoadListener {
        void onAutoLoad();
    }
}

/*
 * Shows the user's saved articles in a pull-to-refresh list backed by CollectionAdapter and loaded
 * by CollectionPresenter. Pull and auto-load events call the presenter's refreshOrLoad. The
 * presenter answers through the IRefreshView methods: showList replaces or appends rows,
 * canLoadMore turns end-of-list loading on or off, and stopRefreshOrLoadMore ends the indicator.
 */
package com.pelrerio.app.module.collection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.mitera.view.library.swipe.listview.SwipeRefreshListView;
import com.pelrerio.app.R;
import com.pelrerio.app.network.result.ArticleResponse;
import com.pelrerio.base_library.utils.event.BaseEvent;
import com.pelrerio.base_library.utils.mvp.MvpBaseActivity;
import com.pelrerio.base_library.utils.mvp.refresh.IRefreshView;

import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends MvpBaseActivity<IRefreshView<ArticleResponse>, CollectionPresenter> implements IRefreshView<ArticleResponse>, SwipeRefreshListView.OnPullRefreshListener, SwipeRefreshListView.OnAutoLoadListener {

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvOperation)
    TextView tvOperation;

    @Bind(R.id.refreshLayout)
    SwipeRefreshListView refreshLayout;

    CollectionAdapter collectionAdapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.my_collection);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout.setOnAutoLoadingListener(this);
        refreshLayout.setOnPullRefreshListener(this);
        // The adapter must exist before doAutoRefresh starts the first load, since showList writes
        // the answer into it.
        collectionAdapter = new CollectionAdapter(this);
        refreshLayout.setAdapter(collectionAdapter);
        refreshLayout.doAutoRefresh();
    }

    @Override
    public void initData() {

    }

    @Override
    public CollectionPresenter initPresenter() {
        return new CollectionPresenter();
    }

    @Override
    public void handleEventOnMainThread(BaseEvent message) {

    }

    @Override
    public void onRefresh() {
        presenter.refreshOrLoad(true);
    }

    @Override
    public void onAutoLoad() {
        presenter.refreshOrLoad(false);
    }

    @Override
    public void canLoadMore(boolean canLoadMore) {
        // When the server reports no further page, the auto-load listener is removed, so reaching
        // the end sends no request until a later answer allows loading again.
        refreshLayout.setInAdvanceLoading(canLoadMore);
        refreshLayout.setOnAutoLoadingListener(canLoadMore ? this : null);
    }

    @Override
    public void showList(List<ArticleResponse> datas, boolean isRefresh) {
        // A refresh swaps in the first page; a load-more adds its items after the rows already
        // shown.
        if (isRefresh) {
            collectionAdapter.setData(datas);
        } else {
            collectionAdapter.addDataForLast(datas);
        }
    }

    @Override
    public void stopRefreshOrLoadMore(boolean isRefresh) {
        // Both kinds of load end the same way, so isRefresh is not needed here.
        refreshLayout.doComplete();
    }
}

/*
 * Shows the user's rank score screen: a header with the total marks above a paged, pull-to-refresh
 * list of games. initView wires the list and starts an automatic refresh, which arrives at
 * onRefresh and asks the presenter for the first page. The presenter then calls back
 * stopRefreshOrLoadMore, showList and canLoadMore on this view. Reaching the list end calls
 * onAutoLoad for the next page, but only while the auto-load listener is attached.
 */
package com.pelrerio.app.module.setting.score;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mitera.view.library.swipe.listview.SwipeRefreshListView;
import com.pelrerio.app.R;
import com.pelrerio.app.common.UserManager;
import com.pelrerio.app.network.result.Game;
import com.pelrerio.base_library.utils.event.BaseEvent;
import com.pelrerio.base_library.utils.mvp.MvpBaseActivity;
import com.pelrerio.base_library.utils.mvp.refresh.IRefreshView;

import java.util.List;

/**
 * 作用： 我的等级分
 */

public class MyScoreActivity extends MvpBaseActivity<IRefreshView<Game>, ScorePresenter> implements SwipeRefreshListView.OnPullRefreshListener, SwipeRefreshListView.OnAutoLoadListener, IRefreshView<Game> {

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvOperation)
    TextView tvOperation;
    @Bind(R.id.refreshLayout)
    SwipeRefreshListView refreshLayout;
    private ScoreAdapter scoreAdapter;
    TextView tvTotalScore;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_score;
    }

    @Override
    public void handleEventOnMainThread(BaseEvent message) {

    }

    @Override
    public void initView() {
        // 先隐藏listview
        refreshLayout.getRefreshableView().setVisibility(View.INVISIBLE);
        tvTitle.setText(R.string.rank_score);
        ivBack.setVisibility(View.VISIBLE);
        refreshLayout.setOnAutoLoadingListener(this);
        refreshLayout.setOnPullRefreshListener(this);
        scoreAdapter = new ScoreAdapter(this);
        // The list is passed as parent with attachToRoot false so the header gets list-appropriate
        // layout params; addHeaderView below does the actual adding.
        View head = LayoutInflater.from(this).inflate(R.layout.rank_score_header, refreshLayout.getRefreshableView(), false);
        tvTotalScore = (TextView) head.findViewById(R.id.tvTotalScore);
        // Total marks come from the cached user info once, at setup; refreshing the list does not
        // update this header.
        tvTotalScore.setText(String.valueOf(UserManager.getUserInfo().marks));
        refreshLayout.addHeaderView(head);
        refreshLayout.setAdapter(scoreAdapter);
        // Fires the same path as a manual pull, so the first page is requested through onRefresh
        // without user action.
        refreshLayout.doAutoRefresh();
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.ivBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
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
        // With no next page the auto-load listener is removed, so scrolling to the end requests
        // nothing; it is attached again when the presenter reports more pages.
        refreshLayout.setInAdvanceLoading(canLoadMore);
        refreshLayout.setOnAutoLoadingListener(canLoadMore ? this : null);
    }

    @Override
    public void showList(List<Game> list, boolean pullToRefresh) {
        // Reveals the list hidden in initView; if the first request fails or returns no list, it
        // stays hidden.
        refreshLayout.getRefreshableView().setVisibility(View.VISIBLE);
        // A refresh replaces the adapter data, a load-more appends the new page after the existing
        // rows.
        if (pullToRefresh) {
            scoreAdapter.setData(list);
        } else {
            scoreAdapter.addDataForLast(list);
        }
    }

    @Override
    public void stopRefreshOrLoadMore(boolean pullToRefresh) {
        // One call ends whichever indicator is running, so the flag is not needed here.
        refreshLayout.doComplete();
    }

    @Override
    public ScorePresenter initPresenter() {
        return new ScorePresenter();
    }
}

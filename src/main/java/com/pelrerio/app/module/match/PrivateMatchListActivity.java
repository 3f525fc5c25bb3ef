/*
 * Shows a swipe list of UserInfo rows that pages through a MatchPresenter. initView makes this
 * activity the list's refresh and auto-load listener, attaches the adapter and starts a refresh. A
 * pull asks the presenter for a fresh page and auto-load asks for the next one. The presenter
 * answers through the IRefreshView callbacks, which replace or append adapter rows, switch further
 * loading on or off and end the loading indicator.
 */
package com.pelrerio.app.module.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mitera.view.library.swipe.listview.SwipeRefreshListView;
import com.pelrerio.app.R;
import com.pelrerio.app.network.result.UserInfo;
import com.pelrerio.base_library.utils.event.BaseEvent;
import com.pelrerio.base_library.utils.mvp.MvpBaseActivity;
import com.pelrerio.base_library.utils.mvp.refresh.IRefreshView;

import java.util.List;

public class PrivateMatchListActivity extends MvpBaseActivity<IRefreshView<UserInfo>, MatchPresenter> implements SwipeRefreshListView.OnPullRefreshListener, SwipeRefreshListView.OnAutoLoadListener, IRefreshView<UserInfo> {


    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvOperation)
    TextView tvOperation;
    @Bind(R.id.refreshLayout)
    SwipeRefreshListView refreshLayout;

    PrivateMatchAdapter privateMatchAdapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_private_match_list;
    }

    @Override
    public void initView() {
        tvTitle.setText("私下战");
        ivBack.setVisibility(View.VISIBLE);
        refreshLayout.setOnAutoLoadingListener(this);
        refreshLayout.setOnPullRefreshListener(this);
        privateMatchAdapter = new PrivateMatchAdapter(this);
        refreshLayout.setAdapter(privateMatchAdapter);
        // Kept after the listener and adapter setup so any refresh it starts finds both in place,
        // since showList writes to privateMatchAdapter.
        refreshLayout.doAutoRefresh();
    }

    @OnClick({R.id.ivBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public MatchPresenter initPresenter() {
        return new MatchPresenter();
    }

    @Override
    public void onRefresh() {
        // true marks a full refresh; onAutoLoad passes false to ask for the next page instead.
        presenter.refreshOrLoad(true);
    }

    @Override
    public void onAutoLoad() {
        presenter.refreshOrLoad(false);
    }

    @Override
    public void handleEventOnMainThread(BaseEvent message) {

    }

    @Override
    public void canLoadMore(boolean can) {
        // Passing false removes the auto-load listener as well as in-advance loading, so
        // onAutoLoad stops firing at the end of the data; passing true reattaches this activity.
        refreshLayout.setInAdvanceLoading(can);
        refreshLayout.setOnAutoLoadingListener(can ? this : null);
    }

    @Override
    public void showList(List<UserInfo> userInfos, boolean refresh) {
        // A refresh replaces all rows with the new page, while a load appends the page after the
        // rows already shown.
        if (refresh) {
            privateMatchAdapter.setData(userInfos);
        } else {
            privateMatchAdapter.addDataForLast(userInfos);
        }
    }

    @Override
    public void stopRefreshOrLoadMore(boolean refresh) {
        // Ends the indicator the same way for a refresh and a load, so the flag is not consulted.
        refreshLayout.doComplete();
    }
}

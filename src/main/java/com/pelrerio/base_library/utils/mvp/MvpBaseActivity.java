/*
 * Activity base that builds its presenter with initPresenter and attaches itself as the view
 * before BaseActivity's onCreate runs, then detaches in onDestroy.
 */
package com.pelrerio.base_library.utils.mvp;

import android.os.Bundle;

import com.pelrerio.base_library.utils.base.BaseActivity;

/**
 * 带 Presenter 的 Activity：presenter 在 initView 之前创建并绑定本界面，onDestroy 时解绑
 */
public abstract class MvpBaseActivity<V, P extends BasePresenter<V>> extends BaseActivity {

    protected P presenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        presenter = initPresenter();
        // The cast is unchecked, so a subclass must itself implement V.
        presenter.attachView((V) this);
        // super.onCreate runs after the attach so that anything it triggers can already use the
        // presenter.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    public abstract P initPresenter();
}

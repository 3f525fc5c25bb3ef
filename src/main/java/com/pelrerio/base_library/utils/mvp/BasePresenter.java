package com.pelrerio.base_library.utils.mvp;

/**
 * Presenter 基类：attachView 与 detachView 之间 mView 为界面，其余时候为 null
 */
public abstract class BasePresenter<V> {

    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}

/*
 * Base activity that registers each screen with the activity stack and the event bus, sets its
 * layout and binds its views. It then calls subclass hooks in a fixed order: initView in onCreate,
 * initData once on the first resume, and handleEventOnMainThread for each event. onDestroy undoes
 * these registrations. It also implements the progress dialog and toast calls of IDialogView.
 */
package com.pelrerio.base_library.utils.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.pelrerio.base_library.utils.activity.ActivityStackHelper;
import com.pelrerio.base_library.utils.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有Activity的基类
 */
public abstract class BaseActivity extends AppCompatActivity implements IDialogView {


    /**
     * Set after the first onResume, so initData runs once per instance and not on every return to
     * the screen.
     */
    protected boolean hasInit = false;
    public Context mContext;

    //日志用的TAG
    public String tag;

    protected Dialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackHelper.getInstance().push(this);
        mContext = this;
        // The layout must be set before ButterKnife binds, and binding must come before initView
        // so the subclass's views are ready.
        setContentView(getContentLayoutId());
        ButterKnife.bind(this);
        initView();
        EventBus.getDefault().register(this);
        // Assigned after initView, so tag is still null inside initView.
        tag = getClass().getSimpleName();
    }

    /**
     * 处理主线程的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(BaseEvent message) {
        // Called on the main thread for each posted BaseEvent; subclasses pick out the events they
        // need by type.
        handleEventOnMainThread(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!hasInit) {
            initData();
            hasInit = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        //解除ButterKnife绑定
        ButterKnife.unbind(this);
        ActivityStackHelper.getInstance().pop(this);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public abstract void initView();

    public abstract void initData();

    public abstract int getContentLayoutId();

    public abstract void handleEventOnMainThread(BaseEvent event);

    @Override
    public void showPorgressDailog(String content, boolean concel) {
        // One dialog is reused: an open one is dismissed before its message and cancel flag change
        // and it is shown again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        } else {
            progressDialog.dismiss();
        }
        ((ProgressDialog) progressDialog).setMessage(content);
        progressDialog.setCancelable(concel);
        progressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String text) {
        // Shows no toast once the activity is finishing, or when the text is null or empty.
        if (isFinishing()) return;
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLongToast(String text) {
        if (isFinishing()) return;
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        }
    }

}

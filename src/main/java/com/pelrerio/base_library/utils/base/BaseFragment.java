/*
 * Base for support-library fragments. onCreateView inflates the layout the subclass names, binds
 * its ButterKnife fields, calls initView and registers with EventBus; onDestroyView undoes the
 * registration and the binding in reverse order. BaseEvent posts reach the subclass on the main
 * thread through handleEventOnMainThread. The dialog and toast calls of IDialogView share one
 * progress dialog, and all of them need an attached Activity.
 */
package com.pelrerio.base_library.utils.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.pelrerio.base_library.utils.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有Fragment的基类，与 BaseActivity 对应
 */
public abstract class BaseFragment extends Fragment implements IDialogView {

    /**
     * Stays null until the first showPorgressDailog call, then is reused by every later call.
     */
    protected Dialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayoutId(), container, false);
        // Binding comes before initView so the subclass can already use its injected views there.
        ButterKnife.bind(this, view);
        initView();
        // 与 onDestroyView 中的注销成对，视图存在期间接收 BaseEvent
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * 处理主线程的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(BaseEvent message) {
        handleEventOnMainThread(message);
    }

    @Override
    public void onDestroyView() {
        // Unregistering first means no event arrives after the views are unbound.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    public abstract void initView();

    public abstract int getContentLayoutId();

    public abstract void handleEventOnMainThread(BaseEvent event);

    @Override
    public void showPorgressDailog(String content, boolean concel) {
        // Without an Activity there is no context to build the dialog, so the call is ignored.
        if (getActivity() == null) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        } else {
            // A dialog that is already showing is dismissed, given its new message and cancelable
            // flag, then shown again.
            progressDialog.dismiss();
        }
        ((ProgressDialog) progressDialog).setMessage(content);
        progressDialog.setCancelable(concel);
        progressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        // Does nothing if no dialog was ever shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String text) {
        // 未依附于 Activity 时不显示；空文字也不显示
        if (getActivity() == null) return;
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLongToast(String text) {
        if (getActivity() == null) return;
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
        }
    }
}

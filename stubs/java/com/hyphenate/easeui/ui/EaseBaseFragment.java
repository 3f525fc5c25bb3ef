// Stand-in for the com.hyphenate.easeui EaseUI class EaseBaseFragment (can't be had here: EaseUI is not served by any package registry).
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * 界面由代码构建: onCreateView 建标题栏并调 initView 加内容, onActivityCreated 调 setUpView
 */
public abstract class EaseBaseFragment extends Fragment {
    protected EaseTitleBar titleBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new EaseTitleBar(getContext());
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        initView(root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpView();
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    /** 在标题栏下面加入内容 */
    protected abstract void initView(LinearLayout root);

    /** 视图建好后设置数据和监听 */
    protected abstract void setUpView();

    /** 占满剩余高度 */
    static LinearLayout.LayoutParams fill() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
    }
}

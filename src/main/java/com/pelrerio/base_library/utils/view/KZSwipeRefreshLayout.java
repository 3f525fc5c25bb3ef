/*
 * SwipeRefreshLayout whose doAutoRefresh shows the refresh spinner from code instead of from a
 * pull gesture.
 */
package com.pelrerio.base_library.utils.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 可在代码中自动显示刷新圈的 SwipeRefreshLayout
 */
public class KZSwipeRefreshLayout extends SwipeRefreshLayout {

    public KZSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 经 handler 投递显示刷新圈，布局完成后才生效；不回调 OnRefreshListener，由调用方自行加载
     */
    public void doAutoRefresh(Handler handler) {
        // The handler's looper must be the main one, because the posted task touches the view.
        handler.post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
            }
        });
    }
}

package com.mitera.view.library.horitional;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class AutoHoritionalRecyclerView extends RecyclerView {

    /**
     * Optional; with null, reaching the end does nothing.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    private OnLoadMoreListener onLoadMoreListener;

    public AutoHoritionalRecyclerView(Context context) {
        super(context);
    }

    public AutoHoritionalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHoritionalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This runs on screen on/off changes, not on scroll. The listener fires only with a
     * LinearLayoutManager (or subclass), an adapter, the last item visible and screenState 0
     * (View.SCREEN_STATE_OFF).
     */
    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);

        Adapter adapter = getAdapter();
        RecyclerView.LayoutManager LayoutManager = getLayoutManager();
        if (LayoutManager instanceof LinearLayoutManager) {
            int lastVisibleItemPosition = ((LinearLayoutManager) LayoutManager).findLastVisibleItemPosition();
            // With nothing visible, findLastVisibleItemPosition returns -1, and -1 + 1 == 0 also
            // matches an empty adapter.
            if (adapter != null && lastVisibleItemPosition + 1 == adapter.getItemCount()) {
                if (screenState == 0) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
            }
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

}

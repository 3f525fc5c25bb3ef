/*
 * A RecyclerView that calls a load-more listener each time scrolling stops with the last adapter
 * item on screen. The check runs only under a LinearLayoutManager, and the caller appends data in
 * onLoadMore.
 */
package com.mitera.view.library.horitional;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class AutoHoritionalRecyclerView extends RecyclerView {

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Null until set. While null, scrolling to the end does nothing.
     */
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
     * This runs when the scroll state changes. The listener fires only with a
     * LinearLayoutManager (or subclass), an adapter, the last item visible and the scroll
     * come to rest (SCROLL_STATE_IDLE).
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        Adapter adapter = getAdapter();
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            // For example, with 20 items and last visible position 19, 19+1 == 20 fires. With an
            // empty adapter the position is -1, so -1+1 == 0 fires too. Each new stop at the end
            // fires again, so callers must ignore repeats while a load is running.
            if (adapter != null && lastVisibleItemPosition + 1 == adapter.getItemCount()) {
                if (state == SCROLL_STATE_IDLE) {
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

/*
 * Shows an OverlapView in a focusable full-screen PopupWindow; a tap on the mask closes it. show
 * reads the hole and image fields as they are at that call, so the setters must come first, and
 * later changes affect only the next show.
 */
package com.mitera.view.library.overlap;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 全屏遮罩弹窗，指定区域之外显示半透明遮罩，点击后关闭
 */
public class OverlapWindowLayer {

    private Context context;

    private PopupWindow popupWindow;

    private int x;
    private int y;
    private int w;
    private int h;

    private int resId;
    private int resX;
    private int resY;

    public OverlapWindowLayer(Context mContext) {
        context = mContext;
    }

    public void setEmptyLocal(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public void setOtherRes(int resId, int resX, int resY) {

        this.resId = resId;
        this.resX = resX;
        this.resY = resY;
    }


    public void show(View rootView) {

        if (rootView == null) {
            return;
        }

        // A second show while the popup is visible does nothing, so popups never stack.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        OverlapView overlapView = new OverlapView(context);
        overlapView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlapView.setEmptyLocal(x, y, w, h);
        overlapView.setImageResource(resId, resX, resY);
        overlapView.setVisibility(View.VISIBLE);
        // The listener covers the whole view, so taps inside the hole also dismiss the popup.
        overlapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // The last argument makes the window focusable at creation.
        popupWindow = new PopupWindow(overlapView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setFocusable(true); //获得焦点
        popupWindow.setBackgroundDrawable(new BitmapDrawable());    //点击空白处时，隐藏掉pop窗口
        // Shown at the centre of the rootView's window with no offset. Because the popup is full
        // screen, the hole and image coordinates are in the overlay's own pixels.
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }
}

// Stand-in for the com.hyphenate.easeui EaseUI class EaseTitleBar (can't be had here: EaseUI is not served by any package registry).
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 标题栏: 居中的标题
 */
public class EaseTitleBar extends FrameLayout {
    private final TextView titleView;

    public EaseTitleBar(Context context) {
        super(context);
        setBackgroundColor(0xFF333333);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}

/*
 * A bottom tab button that inflates one layout holding an icon, a label, a plain red dot and a red
 * unread-count badge, and keeps a default and a selected icon so that select and unselect can swap
 * between them. setIcon must run before select or unselect, because both read the resource ids
 * that it stores.
 */
package com.mitera.view.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mitera.view.library.text.CTextView;

/**
 * 底部按钮，包含图标、文字、小红点与未读消息数
 */
public class TabView extends LinearLayout {

    private ImageView icon;
    private CTextView text;

    private View redPoint;
    private CTextView redCount;

    /**
     * Both ids stay 0 until setIcon is called. select and unselect reuse them, so callers pass the
     * pair only once.
     */
    private int defResId;
    private int selectedResId;

    public TabView(Context context) {
        super(context);
        init(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        // With a null parent the layout's own root layout params are discarded, which is why the
        // next line sets MATCH_PARENT explicitly before the view is added.
        View view = LayoutInflater.from(context).inflate(R.layout.view_tab, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        icon = (ImageView) view.findViewById(R.id.icon);
        text = (CTextView) view.findViewById(R.id.text);
        redPoint = view.findViewById(R.id.red_point);
        redCount = (CTextView) view.findViewById(R.id.red_count);

        addView(view);

    }

    public void setIcon(int defResId, int selectedResId) {

        this.defResId = defResId;
        this.selectedResId = selectedResId;

        icon.setImageResource(defResId);
    }

    public void setText(String value) {

        text.setText(value);

    }

    /**
     * 显示没有数字的小红点
     */
    public void showPoint() {
        redPoint.setVisibility(View.VISIBLE);
    }

    public void hidePoint() {
        redPoint.setVisibility(View.GONE);
    }

    /**
     * value <= 0   ->   隐藏
     * 0 < value <= 99   ->   显示数字
     * value  > 99  ->  显示 ...
     *
     * @param value 未读消息数
     */
    public void setCount(int value) {

        // For example, 5 shows "5", 120 shows "...", and 0 or -3 hides the badge and resets its
        // text to "0".
        if (value > 0) {
            String count = String.valueOf(value);
            if (value > 99) {
                count = "...";
            }
            redCount.setText(count);
            redCount.setVisibility(VISIBLE);
        } else {
            redCount.setVisibility(GONE);
            redCount.setText("0");
        }
    }

    public void select() {
        icon.setImageResource(selectedResId);
    }

    public void unselect() {
        icon.setImageResource(defResId);
    }

}

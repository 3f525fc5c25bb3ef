/*
 * Edit text whose right compound drawable acts as a button. A touch released over that drawable's
 * area clears the text, or calls OnRightDrawableTouchListener instead when one is set.
 * setDeleteDrawable installs the drawable and keeps the other three compound drawables.
 */
package com.pelrerio.base_library.utils.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 右侧带图标的输入框：点击图标清空文字；设置了 OnRightDrawableTouchListener 时改为回调它（如密码的眼睛图标）
 */
public class DeleteEditText extends AppCompatEditText {

    private Drawable deleteDrawable;
    private OnRightDrawableTouchListener onRightDrawableTouchListener;

    public DeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设为右侧图标，调用方须已 setBounds
     */
    public void setDeleteDrawable(Drawable drawable) {
        deleteDrawable = drawable;
        Drawable[] drawables = getCompoundDrawables();
        // Compound drawables run left, top, right, bottom, so only index 2 is replaced.
        setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3]);
    }

    public void setOnRightDrawableTouchListener(OnRightDrawableTouchListener listener) {
        onRightDrawableTouchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 抬起的位置落在右侧图标区域（含其内边距）内
        if (event.getAction() == MotionEvent.ACTION_UP && deleteDrawable != null
                && event.getX() >= getWidth() - getCompoundPaddingRight()) {
            // A listener takes over the tap completely, so with a listener the text is not
            // cleared.
            if (onRightDrawableTouchListener != null) {
                onRightDrawableTouchListener.onRightDrawableTouch();
            } else {
                setText("");
            }
        }
        // The event still goes to the superclass, so cursor placement and clicks work as usual.
        return super.onTouchEvent(event);
    }

    public interface OnRightDrawableTouchListener {
        void onRightDrawableTouch();
    }
}

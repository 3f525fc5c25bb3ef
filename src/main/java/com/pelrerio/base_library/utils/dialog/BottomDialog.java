/*
 * Builds a dialog that slides in at the bottom of the screen, spans the full screen width and
 * wraps its height. It can be cancelled with back or an outside touch, and it is returned without
 * being shown.
 */
package com.pelrerio.base_library.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.pelrerio.base_library.R;
import com.pelrerio.base_library.utils.mibile.ScreenUtils;

public class BottomDialog {
    /**
     * 获取底部弹出Dialog
     */
    public static Dialog getDialog(Activity context, View contentView) {
        Dialog mDialog = new Dialog(context, R.style.no_title_dialog);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        // The width comes from the screen, so the content fills it from edge to edge.
        mDialog.setContentView(contentView, new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(context),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.getWindow().setWindowAnimations(R.style.buttom_view_animation);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        return mDialog;
    }
}

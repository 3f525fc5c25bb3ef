/*
 * Wraps a given view in a dialog with the custom_dialog2 style and returns it without showing it;
 * cancelable decides whether the back key closes it.
 */
package com.pelrerio.base_library.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.pelrerio.base_library.R;

public class CenterDialogFactory {

    /**
     * @param contentView dialog内容
     */
    public static Dialog getDialog(Context context, View contentView, boolean cancelable) {
        Dialog mDialog = new Dialog(context, R.style.custom_dialog2);
        mDialog.setCancelable(cancelable);
        mDialog.setContentView(contentView);
        return mDialog;
    }
}

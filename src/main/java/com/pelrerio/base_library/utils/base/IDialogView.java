/*
 * Progress dialog and toast calls that a screen offers; BaseActivity implements all four.
 */
package com.pelrerio.base_library.utils.base;

/**
 * Dialog接口，定义常用的Dialog显示方法
 */

public interface IDialogView {

    void showPorgressDailog(String content, boolean concel);

    void dismissProgressDialog();

    void showToast(String text);

    void showLongToast(String text);
}

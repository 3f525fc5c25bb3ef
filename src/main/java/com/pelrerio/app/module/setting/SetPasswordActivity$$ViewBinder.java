/*
 * Binds the password screen's eleven views to their fields by resource ID. It wires four of them
 * (back, the two eye icons and confirm) to the screen's onClick through debouncing listeners. The
 * remaining views, including tvForgotPassword, get fields only and no click handling here. unbind
 * nulls the same eleven fields, so bind must have run before the screen touches any of them.
 */
package com.pelrerio.app.module.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrerio.app.R;

public class SetPasswordActivity$$ViewBinder<T extends com.pelrerio.app.module.setting.SetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvOperation, "field 'tvOperation'");
    target.tvOperation = finder.castView(view, R.id.tvOperation, "field 'tvOperation'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    // The first eye icon is both a field, for swapping its image, and a click source for toggling
    // the password display.
    view = finder.findRequiredView(source, R.id.ivPasswordVisible, "field 'ivPasswordVisible' and method 'onClick'");
    target.ivPasswordVisible = finder.castView(view, R.id.ivPasswordVisible, "field 'ivPasswordVisible'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The code-row containers are bound as fields only; nothing here reacts to taps on them.
    view = finder.findRequiredView(source, R.id.llCode, "field 'llCode'");
    target.llCode = finder.castView(view, R.id.llCode, "field 'llCode'");
    view = finder.findRequiredView(source, R.id.etRePassword, "field 'etRePassword'");
    target.etRePassword = finder.castView(view, R.id.etRePassword, "field 'etRePassword'");
    // The second eye icon is wired the same way as the first, so onClick handles both toggles.
    view = finder.findRequiredView(source, R.id.ivRePasswordVisible, "field 'ivRePasswordVisible' and method 'onClick'");
    target.ivRePasswordVisible = finder.castView(view, R.id.ivRePasswordVisible, "field 'ivRePasswordVisible'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llReCode, "field 'llReCode'");
    target.llReCode = finder.castView(view, R.id.llReCode, "field 'llReCode'");
    // This view receives a field but no listener, so taps on it do not reach onClick.
    view = finder.findRequiredView(source, R.id.tvForgotPassword, "field 'tvForgotPassword'");
    target.tvForgotPassword = finder.castView(view, R.id.tvForgotPassword, "field 'tvForgotPassword'");
    view = finder.findRequiredView(source, R.id.btConfirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.btConfirm, "field 'btConfirm'");
    // The confirm button's clicks trigger validation and the reset request in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears each field bind set, leaving the activity with no references to its views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvOperation = null;
    target.etPassword = null;
    target.ivPasswordVisible = null;
    target.llCode = null;
    target.etRePassword = null;
    target.ivRePasswordVisible = null;
    target.llReCode = null;
    target.tvForgotPassword = null;
    target.btConfirm = null;
  }
}

/*
 * Wires the login screen's views into a LoginActivity through ButterKnife. bind looks up each view
 * by id in source and stores it in the target's field. Clicks on the protocol link, the
 * password-login link, the get-code link and the go button all go to the single target.onClick,
 * which switches on the view id. bind must run before the activity touches those fields, and
 * unbind clears them afterwards.
 */
package com.pelrerio.app.module.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrerio.app.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description text when the id is absent from the layout, so
    // a missing view surfaces during bind rather than as a later null field.
    view = finder.findRequiredView(source, R.id.etPhoneNumber, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.etPhoneNumber, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tvUserProtocol, "field 'tvUserProtocol' and method 'onClick'");
    target.tvUserProtocol = finder.castView(view, R.id.tvUserProtocol, "field 'tvUserProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPasswordLogin, "field 'tvPasswordLogin' and method 'onClick'");
    target.tvPasswordLogin = finder.castView(view, R.id.tvPasswordLogin, "field 'tvPasswordLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = finder.castView(view, R.id.tvGetCode, "field 'tvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The go button gets only a click listener and no field stores it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btGo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views. Callbacks that outlive the
   * screen, such as the countdown in LoginActivity, check these fields for null for this reason.
   */
  @Override public void unbind(T target) {
    target.etPhoneNumber = null;
    target.etCode = null;
    target.tvUserProtocol = null;
    target.tvPasswordLogin = null;
    target.tvGetCode = null;
  }
}

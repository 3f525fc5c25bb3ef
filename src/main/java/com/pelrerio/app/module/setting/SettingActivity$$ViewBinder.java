/*
 * Wires SettingActivity's views and clicks. For each layout id it resolves the view in source and
 * stores it in the matching activity field. For clickable rows it also attaches a debounced
 * listener that forwards to the activity's single onClick. bind must run before the activity
 * touches these fields, and unbind clears them afterwards so the target keeps no view references.
 * The logout row is the one id that gets a listener but no field, so unbind has nothing to clear
 * for it.
 */
package com.pelrerio.app.module.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrerio.app.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id here must exist in the activity's layout. The same view object is then cast to the
    // field's type and reused for the listener.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    // Every listener delegates to target.onClick, which tells the rows apart by view id. The
    // debouncing base class drops repeat clicks that arrive in quick succession, so a double tap
    // does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvOperation, "field 'tvOperation'");
    target.tvOperation = finder.castView(view, R.id.tvOperation, "field 'tvOperation'");
    view = finder.findRequiredView(source, R.id.llUpdateData, "field 'llUpdateData' and method 'onClick'");
    target.llUpdateData = finder.castView(view, R.id.llUpdateData, "field 'llUpdateData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llPassword, "field 'llPassword' and method 'onClick'");
    target.llPassword = finder.castView(view, R.id.llPassword, "field 'llPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llUpdatePhone, "field 'llUpdatePhone' and method 'onClick'");
    target.llUpdatePhone = finder.castView(view, R.id.llUpdatePhone, "field 'llUpdatePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.switchPublish, "field 'switchPublish'");
    target.switchPublish = finder.castView(view, R.id.switchPublish, "field 'switchPublish'");
    view = finder.findRequiredView(source, R.id.llFeedback, "field 'llFeedback' and method 'onClick'");
    target.llFeedback = finder.castView(view, R.id.llFeedback, "field 'llFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tvVersion, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.llCheckUpdate, "field 'llCheckUpdate' and method 'onClick'");
    target.llCheckUpdate = finder.castView(view, R.id.llCheckUpdate, "field 'llCheckUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llAbout, "field 'llAbout' and method 'onClick'");
    target.llAbout = finder.castView(view, R.id.llAbout, "field 'llAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for its click only: no field receives this view, which is why unbind below skips it.
    view = finder.findRequiredView(source, R.id.llLogout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the fields in the order they were bound. The click listeners set on the views are left
   * in place, and only the activity's references are dropped.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvOperation = null;
    target.llUpdateData = null;
    target.llPassword = null;
    target.llUpdatePhone = null;
    target.switchPublish = null;
    target.llFeedback = null;
    target.tvVersion = null;
    target.llCheckUpdate = null;
    target.llAbout = null;
  }
}

/*
 * Binds the private-match list screen's views to its fields by resource ID and routes clicks on
 * the back icon to the screen's onClick. bind looks up each required view in the given source,
 * casts it into the matching target field, and wires the back icon through a debouncing listener.
 * unbind clears the same four fields, so bind must run before any of them is read.
 */
package com.pelrerio.app.module.match;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrerio.app.R;

public class PrivateMatchListActivity$$ViewBinder<T extends com.pelrerio.app.module.match.PrivateMatchListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    // The debouncing wrapper filters rapid repeat taps, so a double tap on back reaches onClick
    // once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvOperation, "field 'tvOperation'");
    target.tvOperation = finder.castView(view, R.id.tvOperation, "field 'tvOperation'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Nulls every field bind set, so the activity stops holding its views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvOperation = null;
    target.refreshLayout = null;
  }
}

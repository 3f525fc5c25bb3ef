/*
 * Binds the collection screen's back button, title, operation text and refresh list into
 * MyCollectionActivity's fields by resource id, and unbind nulls them. A missing id makes
 * findRequiredView fail with the field's name, so the layout must define all four.
 */
package com.pelrerio.app.module.collection;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrerio.app.R;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvOperation, "field 'tvOperation'");
    target.tvOperation = finder.castView(view, R.id.tvOperation, "field 'tvOperation'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvOperation = null;
    target.refreshLayout = null;
  }
}

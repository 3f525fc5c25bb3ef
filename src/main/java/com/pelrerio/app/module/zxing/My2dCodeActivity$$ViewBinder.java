/*
 * Binds My2dCodeActivity's four view fields to views found in its layout, and releases them again.
 * bind finds each id in source as a required view and casts it to the field's declared type before
 * assigning it. unbind sets the same four fields back to null so the views are no longer held.
 */
package com.pelrerio.app.module.zxing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrerio.app.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class My2dCodeActivity$$ViewBinder<T extends com.pelrerio.app.module.zxing.My2dCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup makes bind fail outright when an id is absent from source, rather than
    // leaving that field null for later code to trip over.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvOperation, "field 'tvOperation'");
    target.tvOperation = finder.castView(view, R.id.tvOperation, "field 'tvOperation'");
    view = finder.findRequiredView(source, R.id.myCode, "field 'myCode'");
    target.myCode = finder.castView(view, R.id.myCode, "field 'myCode'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvOperation = null;
    target.myCode = null;
  }
}

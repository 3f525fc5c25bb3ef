/*
 * Binds the five row views of a collection list item into the adapter's ViewHolder. bind looks
 * each view up by resource id in source, the row view, and casts it to the field's type. unbind
 * sets the same five fields back to null so the holder no longer keeps the views.
 */
package com.pelrerio.app.module.collection;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrerio.app.R;

public class CollectionAdapter$ViewHolder$$ViewBinder<T extends CollectionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so the row
    // layout must define all five ids.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvAuthor, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tvAuthor, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvAuthor = null;
    target.tvTime = null;
  }
}

/*
 * Binds the nine row views of ScoreAdapter.ViewHolder from an inflated list item, and clears them
 * again in unbind. ScoreAdapter.ViewHolder's constructor triggers this binding through
 * ButterKnife.bind for each newly inflated row. Every id is looked up as required, so a row layout
 * must contain all of them before the holder can be built.
 */
package com.pelrerio.app.module.setting.score;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrerio.app.R;

public class ScoreAdapter$ViewHolder$$ViewBinder<T extends ScoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // The divider field is a plain View, so the found view is assigned directly with no cast.
    target.divider = view;
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.leftHeader, "field 'leftHeader'");
    target.leftHeader = finder.castView(view, R.id.leftHeader, "field 'leftHeader'");
    view = finder.findRequiredView(source, R.id.leftName, "field 'leftName'");
    target.leftName = finder.castView(view, R.id.leftName, "field 'leftName'");
    view = finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tvResult, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.rightHeader, "field 'rightHeader'");
    target.rightHeader = finder.castView(view, R.id.rightHeader, "field 'rightHeader'");
    view = finder.findRequiredView(source, R.id.rightName, "field 'rightName'");
    target.rightName = finder.castView(view, R.id.rightName, "field 'rightName'");
  }

  /**
   * Nulls each field bind assigned, releasing the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.tvTime = null;
    target.divider = null;
    target.tvDate = null;
    target.tvScore = null;
    target.leftHeader = null;
    target.leftName = null;
    target.tvResult = null;
    target.rightHeader = null;
    target.rightName = null;
  }
}

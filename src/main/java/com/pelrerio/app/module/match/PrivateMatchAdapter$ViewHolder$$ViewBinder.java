/*
 * Fills the seven view fields of a PrivateMatchAdapter row holder. Each is found by id in the row
 * view, checked against the field's type and stored. unbind nulls the same seven fields. No
 * listeners are attached here; the adapter sets the row click itself in getView.
 */
package com.pelrerio.app.module.match;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrerio.app.R;

public class PrivateMatchAdapter$ViewHolder$$ViewBinder<T extends PrivateMatchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Fails with the given description if the row layout lacks any of these ids.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.ivHeader, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvHand, "field 'tvHand'");
    target.tvHand = finder.castView(view, R.id.tvHand, "field 'tvHand'");
    view = finder.findRequiredView(source, R.id.tvPlayway, "field 'tvPlayway'");
    target.tvPlayway = finder.castView(view, R.id.tvPlayway, "field 'tvPlayway'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tvLocation, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tvLocation, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.ivLevel, "field 'ivLevel'");
    target.ivLevel = finder.castView(view, R.id.ivLevel, "field 'ivLevel'");
  }

  @Override public void unbind(T target) {
    target.ivHeader = null;
    target.tvUserName = null;
    target.tvHand = null;
    target.tvPlayway = null;
    target.tvScore = null;
    target.tvLocation = null;
    target.ivLevel = null;
  }
}

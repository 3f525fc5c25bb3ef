/*
 * Wires the user profile layout into a UserActivity. bind looks up each required view by id, casts
 * it to the field's declared type and stores it. For the back, send-message and share views it
 * also attaches a click listener that forwards to the activity's onClick. unbind nulls every field
 * bind set, so the activity no longer holds the views. bind must run after the layout is inflated,
 * because every lookup is required and throws when an id is absent; the quoted description names
 * the field in that error.
 */
package com.pelrerio.app.module.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrerio.app.R;

public class UserActivity$$ViewBinder<T extends UserActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous listeners can capture it; source is the object the finder
   * searches for views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and onClick because this view serves both, so a missing
    // id reports both uses.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still pending re-enable on the main thread, so a rapid double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields are found, cast and stored with no listener. castView infers its type from the
    // field, so a view of a different class in the layout fails here.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvOperation, "field 'tvOperation'");
    target.tvOperation = finder.castView(view, R.id.tvOperation, "field 'tvOperation'");
    view = finder.findRequiredView(source, R.id.ivBlur, "field 'ivBlur'");
    target.ivBlur = finder.castView(view, R.id.ivBlur, "field 'ivBlur'");
    view = finder.findRequiredView(source, R.id.myHeader, "field 'myHeader'");
    target.myHeader = finder.castView(view, R.id.myHeader, "field 'myHeader'");
    view = finder.findRequiredView(source, R.id.levelIcon, "field 'levelIcon'");
    target.levelIcon = finder.castView(view, R.id.levelIcon, "field 'levelIcon'");
    view = finder.findRequiredView(source, R.id.myName, "field 'myName'");
    target.myName = finder.castView(view, R.id.myName, "field 'myName'");
    view = finder.findRequiredView(source, R.id.leftResult, "field 'leftResult'");
    target.leftResult = finder.castView(view, R.id.leftResult, "field 'leftResult'");
    view = finder.findRequiredView(source, R.id.leftScore, "field 'leftScore'");
    target.leftScore = finder.castView(view, R.id.leftScore, "field 'leftScore'");
    view = finder.findRequiredView(source, R.id.tvRate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.tvRate, "field 'tvRate'");
    view = finder.findRequiredView(source, R.id.tvSuccessRate, "field 'tvSuccessRate'");
    target.tvSuccessRate = finder.castView(view, R.id.tvSuccessRate, "field 'tvSuccessRate'");
    view = finder.findRequiredView(source, R.id.rightResult, "field 'rightResult'");
    target.rightResult = finder.castView(view, R.id.rightResult, "field 'rightResult'");
    view = finder.findRequiredView(source, R.id.rightScore, "field 'rightScore'");
    target.rightScore = finder.castView(view, R.id.rightScore, "field 'rightScore'");
    view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tvArea, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tvYear, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.tvYear, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.tvHand, "field 'tvHand'");
    target.tvHand = finder.castView(view, R.id.tvHand, "field 'tvHand'");
    view = finder.findRequiredView(source, R.id.tvPlayway, "field 'tvPlayway'");
    target.tvPlayway = finder.castView(view, R.id.tvPlayway, "field 'tvPlayway'");
    // Same pattern as ivBack: stored, then forwarded to onClick, which tells the three views apart
    // by id.
    view = finder.findRequiredView(source, R.id.btSendMessage, "field 'btSendMessage' and method 'onClick'");
    target.btSendMessage = finder.castView(view, R.id.btSendMessage, "field 'btSendMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btShare, "field 'btShare' and method 'onClick'");
    target.btShare = finder.castView(view, R.id.btShare, "field 'btShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field bind set, in the same order; the listeners stay on the views, which the
   * activity no longer references.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvOperation = null;
    target.ivBlur = null;
    target.myHeader = null;
    target.levelIcon = null;
    target.myName = null;
    target.leftResult = null;
    target.leftScore = null;
    target.tvRate = null;
    target.tvSuccessRate = null;
    target.rightResult = null;
    target.rightScore = null;
    target.tvArea = null;
    target.tvYear = null;
    target.tvHand = null;
    target.tvPlayway = null;
    target.btSendMessage = null;
    target.btShare = null;
  }
}

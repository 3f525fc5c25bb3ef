/*
 * Connects MatchActivity's view fields to the views in its layout and routes clicks on three of
 * them to the activity's onClick. bind looks up each view by id, checks that it has the field's
 * type, and stores it on the target, reusing one local variable for every lookup. The description
 * strings name the field, and the method where there is one, so a missing view or a wrong type is
 * reported against that name. unbind is the counterpart of bind: every field set there is nulled
 * there.
 */
package com.pelrerio.app.module.match;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrerio.app.R;

/**
 * Binder for MatchActivity and its subclasses; the bound fields must stay non-private so this
 * class can assign them.
 */
public class MatchActivity$$ViewBinder<T extends MatchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and onClick because this view also gets a click
    // listener below.
    view = finder.findRequiredView(source, R.id.leftHeader, "field 'leftHeader' and method 'onClick'");
    target.leftHeader = finder.castView(view, R.id.leftHeader, "field 'leftHeader'");
    // A debouncing listener, so taps in quick succession reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.leftScore0, "field 'leftScore0'");
    target.leftScore0 = finder.castView(view, R.id.leftScore0, "field 'leftScore0'");
    view = finder.findRequiredView(source, R.id.leftScore1, "field 'leftScore1'");
    target.leftScore1 = finder.castView(view, R.id.leftScore1, "field 'leftScore1'");
    view = finder.findRequiredView(source, R.id.leftScore2, "field 'leftScore2'");
    target.leftScore2 = finder.castView(view, R.id.leftScore2, "field 'leftScore2'");
    view = finder.findRequiredView(source, R.id.leftScore3, "field 'leftScore3'");
    target.leftScore3 = finder.castView(view, R.id.leftScore3, "field 'leftScore3'");
    view = finder.findRequiredView(source, R.id.leftRadioGroup, "field 'leftRadioGroup'");
    target.leftRadioGroup = finder.castView(view, R.id.leftRadioGroup, "field 'leftRadioGroup'");
    view = finder.findRequiredView(source, R.id.rightHeader, "field 'rightHeader' and method 'onClick'");
    target.rightHeader = finder.castView(view, R.id.rightHeader, "field 'rightHeader'");
    // Registered immediately after its own lookup, because the next lookup overwrites view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rightScore0, "field 'rightScore0'");
    target.rightScore0 = finder.castView(view, R.id.rightScore0, "field 'rightScore0'");
    view = finder.findRequiredView(source, R.id.rightScore1, "field 'rightScore1'");
    target.rightScore1 = finder.castView(view, R.id.rightScore1, "field 'rightScore1'");
    view = finder.findRequiredView(source, R.id.rightScore2, "field 'rightScore2'");
    target.rightScore2 = finder.castView(view, R.id.rightScore2, "field 'rightScore2'");
    view = finder.findRequiredView(source, R.id.rightScore3, "field 'rightScore3'");
    target.rightScore3 = finder.castView(view, R.id.rightScore3, "field 'rightScore3'");
    view = finder.findRequiredView(source, R.id.rightRadioGroup, "field 'rightRadioGroup'");
    target.rightRadioGroup = finder.castView(view, R.id.rightRadioGroup, "field 'rightRadioGroup'");
    view = finder.findRequiredView(source, R.id.btComplete, "field 'btComplete' and method 'onClick'");
    target.btComplete = finder.castView(view, R.id.btComplete, "field 'btComplete'");
    // The listener goes on btComplete itself; it is attached before view is reused for ivBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // ivBack is bound as a field only; it gets no listener here.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvOperation, "field 'tvOperation'");
    target.tvOperation = finder.castView(view, R.id.tvOperation, "field 'tvOperation'");
    view = finder.findRequiredView(source, R.id.leftName, "field 'leftName'");
    target.leftName = finder.castView(view, R.id.leftName, "field 'leftName'");
    view = finder.findRequiredView(source, R.id.rightName, "field 'rightName'");
    target.rightName = finder.castView(view, R.id.rightName, "field 'rightName'");
  }

  /**
   * Drops the view references so the activity no longer holds them; the listeners set in bind stay
   * on the views.
   */
  @Override public void unbind(T target) {
    target.leftHeader = null;
    target.leftScore0 = null;
    target.leftScore1 = null;
    target.leftScore2 = null;
    target.leftScore3 = null;
    target.leftRadioGroup = null;
    target.rightHeader = null;
    target.rightScore0 = null;
    target.rightScore1 = null;
    target.rightScore2 = null;
    target.rightScore3 = null;
    target.rightRadioGroup = null;
    target.btComplete = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvOperation = null;
    target.leftName = null;
    target.rightName = null;
  }
}

/*
 * Connects HomeFragment's view fields to the views found in a given source and routes taps on them
 * to its onClick. bind looks up each id through the Finder, casts the view to the field's type and
 * stores it, and attaches a debouncing click listener to the seven clickable views. unbind later
 * sets the same 28 fields back to null. bind must run before the fragment reads any of these
 * fields, and unbind after it stops using them, so the fragment holds no views from a discarded
 * layout.
 */
package com.pelrerio.app.module.main.fragment.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrerio.app.R;

/**
 * Generic over T so one binder serves HomeFragment and any subclass; the target's fields and
 * onClick must be reachable from this package, since they are assigned and called directly.
 */
public class HomeFragment$$ViewBinder<T extends com.pelrerio.app.module.main.fragment.home.HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the description string when an id is absent from source. A layout
   * lacking any of these ids therefore stops binding at that point, leaving earlier fields set and
   * later ones unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; after each findRequiredView it holds the view that the
    // following cast and any listener apply to.
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    // castView casts the found view to the field's declared type, here ImageView; a view of
    // another class under that id makes it throw with the same description instead of failing
    // later in the fragment.
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // The description names both the field and the method because this view is stored and also
    // given a click listener.
    view = finder.findRequiredView(source, R.id.tvOperation, "field 'tvOperation' and method 'onClick'");
    target.tvOperation = finder.castView(view, R.id.tvOperation, "field 'tvOperation'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap reaches onClick once; each listener passes its own View, which lets
    // onClick switch on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.leftLevelIcon, "field 'leftLevelIcon'");
    target.leftLevelIcon = finder.castView(view, R.id.leftLevelIcon, "field 'leftLevelIcon'");
    view = finder.findRequiredView(source, R.id.leftLevelName, "field 'leftLevelName'");
    target.leftLevelName = finder.castView(view, R.id.leftLevelName, "field 'leftLevelName'");
    view = finder.findRequiredView(source, R.id.leftHeader, "field 'leftHeader' and method 'onClick'");
    target.leftHeader = finder.castView(view, R.id.leftHeader, "field 'leftHeader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.leftUserName, "field 'leftUserName'");
    target.leftUserName = finder.castView(view, R.id.leftUserName, "field 'leftUserName'");
    view = finder.findRequiredView(source, R.id.leftUserState, "field 'leftUserState'");
    target.leftUserState = finder.castView(view, R.id.leftUserState, "field 'leftUserState'");
    view = finder.findRequiredView(source, R.id.tvStartMatch, "field 'tvStartMatch' and method 'onClick'");
    target.tvStartMatch = finder.castView(view, R.id.tvStartMatch, "field 'tvStartMatch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvExistRoom, "field 'tvExistRoom' and method 'onClick'");
    target.tvExistRoom = finder.castView(view, R.id.tvExistRoom, "field 'tvExistRoom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rightLevelIcon, "field 'rightLevelIcon'");
    target.rightLevelIcon = finder.castView(view, R.id.rightLevelIcon, "field 'rightLevelIcon'");
    view = finder.findRequiredView(source, R.id.rightLevelName, "field 'rightLevelName'");
    target.rightLevelName = finder.castView(view, R.id.rightLevelName, "field 'rightLevelName'");
    view = finder.findRequiredView(source, R.id.rightHeader, "field 'rightHeader' and method 'onClick'");
    target.rightHeader = finder.castView(view, R.id.rightHeader, "field 'rightHeader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rightUserName, "field 'rightUserName'");
    target.rightUserName = finder.castView(view, R.id.rightUserName, "field 'rightUserName'");
    view = finder.findRequiredView(source, R.id.rightUserState, "field 'rightUserState'");
    target.rightUserState = finder.castView(view, R.id.rightUserState, "field 'rightUserState'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The layout id match_layout is stored in the field matchLayout; this is the only binding
    // whose id and field names differ.
    view = finder.findRequiredView(source, R.id.match_layout, "field 'matchLayout'");
    target.matchLayout = finder.castView(view, R.id.match_layout, "field 'matchLayout'");
    view = finder.findRequiredView(source, R.id.llEmptyView, "field 'llEmptyView'");
    target.llEmptyView = finder.castView(view, R.id.llEmptyView, "field 'llEmptyView'");
    // btScan and btMatch have no fields: they are looked up only to attach a listener, so a
    // missing id still fails here, but nothing is stored for them or cleared in unbind.
    view = finder.findRequiredView(source, R.id.btScan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btMatch, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on their views.
   * Afterwards every field is null, which HomeFragment's refresh callbacks check before touching
   * views.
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
    target.leftLevelIcon = null;
    target.leftLevelName = null;
    target.leftHeader = null;
    target.leftUserName = null;
    target.leftUserState = null;
    target.tvStartMatch = null;
    target.tvExistRoom = null;
    target.rightLevelIcon = null;
    target.rightLevelName = null;
    target.rightHeader = null;
    target.rightUserName = null;
    target.rightUserState = null;
    target.refreshLayout = null;
    target.matchLayout = null;
    target.llEmptyView = null;
  }
}

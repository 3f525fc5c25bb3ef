/*
 * Connects MyFragment's view fields to the views with matching ids in the given source, and routes
 * taps on six of them (header, friend, 2D code, collection, rank score and setting) to the
 * fragment's single onClick. bind looks up each id with findRequiredView, which fails with the
 * quoted description if the view is missing, then casts it to the field's type. unbind sets all
 * fifteen fields back to null.
 */
package com.pelrerio.app.module.main.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrerio.app.R;

/**
 * The bound type may be MyFragment or a subclass, since fields are assigned through target
 * directly.
 */
public class MyFragment$$ViewBinder<T extends com.pelrerio.app.module.main.fragment.my.MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below is attached to the view found
    // just before it.
    View view;
    // The text argument only names the field in the error raised when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvOperation, "field 'tvOperation'");
    target.tvOperation = finder.castView(view, R.id.tvOperation, "field 'tvOperation'");
    view = finder.findRequiredView(source, R.id.ivBlur, "field 'ivBlur'");
    target.ivBlur = finder.castView(view, R.id.ivBlur, "field 'ivBlur'");
    view = finder.findRequiredView(source, R.id.myHeader, "field 'myHeader' and method 'onClick'");
    target.myHeader = finder.castView(view, R.id.myHeader, "field 'myHeader'");
    // The debouncing listener filters rapid repeat taps before doClick forwards the view to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same target method, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.levelIcon, "field 'levelIcon'");
    target.levelIcon = finder.castView(view, R.id.levelIcon, "field 'levelIcon'");
    view = finder.findRequiredView(source, R.id.otherName, "field 'otherName'");
    target.otherName = finder.castView(view, R.id.otherName, "field 'otherName'");
    view = finder.findRequiredView(source, R.id.llFriend, "field 'llFriend' and method 'onClick'");
    target.llFriend = finder.castView(view, R.id.llFriend, "field 'llFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll2dCode, "field 'll2dCode' and method 'onClick'");
    target.ll2dCode = finder.castView(view, R.id.ll2dCode, "field 'll2dCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llMyCollection, "field 'llMyCollection' and method 'onClick'");
    target.llMyCollection = finder.castView(view, R.id.llMyCollection, "field 'llMyCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tvArea, "field 'tvArea'");
    // llArea is looked up like the rows around it but, unlike llRankScore, gets no click listener.
    view = finder.findRequiredView(source, R.id.llArea, "field 'llArea'");
    target.llArea = finder.castView(view, R.id.llArea, "field 'llArea'");
    view = finder.findRequiredView(source, R.id.tvRankScore, "field 'tvRankScore'");
    target.tvRankScore = finder.castView(view, R.id.tvRankScore, "field 'tvRankScore'");
    view = finder.findRequiredView(source, R.id.llRankScore, "field 'llRankScore' and method 'onClick'");
    target.llRankScore = finder.castView(view, R.id.llRankScore, "field 'llRankScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llSetting, "field 'llSetting' and method 'onClick'");
    target.llSetting = finder.castView(view, R.id.llSetting, "field 'llSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvOperation = null;
    target.ivBlur = null;
    target.myHeader = null;
    target.levelIcon = null;
    target.otherName = null;
    target.llFriend = null;
    target.ll2dCode = null;
    target.llMyCollection = null;
    target.tvArea = null;
    target.llArea = null;
    target.tvRankScore = null;
    target.llRankScore = null;
    target.llSetting = null;
  }
}

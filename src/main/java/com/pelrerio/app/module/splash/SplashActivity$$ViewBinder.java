/*
 * Binds the splash screen's background and logo image views into a SplashActivity and clears them
 * again. Each lookup is required, so a layout lacking either id fails at bind time, and the quoted
 * field description appears in the error.
 */
package com.pelrerio.app.module.splash;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelrerio.app.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_background, "field 'splashBackground'");
    target.splashBackground = finder.castView(view, R.id.splash_background, "field 'splashBackground'");
    view = finder.findRequiredView(source, R.id.splashLogo, "field 'splashLogo'");
    target.splashLogo = finder.castView(view, R.id.splashLogo, "field 'splashLogo'");
  }

  @Override public void unbind(T target) {
    target.splashBackground = null;
    target.splashLogo = null;
  }
}

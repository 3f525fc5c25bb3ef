/*
 * Implements ZXing's ResultPointCallback, but keeps nothing from the viewfinder passed in and
 * ignores every candidate point it receives.
 */
package com.pelrerio.app.module.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ViewfinderResultPointCallback implements ResultPointCallback {

  public ViewfinderResultPointCallback(ViewfinderView viewfinderView) {
  }

  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
  }

}

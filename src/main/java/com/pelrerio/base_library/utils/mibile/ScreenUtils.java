/*
 * Reads the display width in pixels from the context's resources, which follows the current
 * orientation.
 */
package com.pelrerio.base_library.utils.mibile;

import android.content.Context;

public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * 屏幕宽度，单位 px
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

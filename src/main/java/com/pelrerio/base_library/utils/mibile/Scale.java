/*
 * Converts dp to pixels, using a density that init caches.
 */
package com.pelrerio.base_library.utils.mibile;

import android.content.Context;

/**
 * dp 与 px 换算，须先调用 init
 */
public class Scale {

    private static float density;

    private Scale() {
    }

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before the cast rounds the result: 3 dp at density 1.5 gives 4.5 + 0.5, so 5
        // px.
        return (int) (dp * density + 0.5f);
    }
}

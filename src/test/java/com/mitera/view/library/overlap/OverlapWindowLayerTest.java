/*
 * Robolectric test of OverlapWindowLayer. Showing it opens a single popup whose OverlapView draws
 * translucent rectangles around a clear hole plus one extra image, and a click on that view closes
 * the popup.
 */
package com.mitera.view.library.overlap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.PopupWindow;

import com.mitera.view.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OverlapWindowLayerTest {

    @Test
    public void masksAllButTheHoleAndClosesOnAClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OverlapWindowLayer layer = new OverlapWindowLayer(activity);
        // Read as left, top, width, height, matching the hole named below: 10 + 30 = 40 and 20 +
        // 40 = 60.
        layer.setEmptyLocal(10, 20, 30, 40);
        layer.setOtherRes(R.mipmap.ic_eye, 5, 6);
        layer.show(activity.getWindow().getDecorView());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // A second show must reuse the same popup, not open another.
        layer.show(activity.getWindow().getDecorView());
        assertSame(popup, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        final List<RectF> mask = new ArrayList<>();
        final List<String> images = new ArrayList<>();
        // Canvas that records each mask rectangle and image position instead of drawing them.
        Canvas canvas = new Canvas() {
            @Override
            public void drawRect(float l, float t, float r, float b, Paint paint) {
                // Every mask rectangle uses alpha 178 of 255, about 70% opacity.
                assertEquals(178, paint.getAlpha());
                mask.add(new RectF(l, t, r, b));
            }

            @Override
            public void drawBitmap(Bitmap bitmap, float x, float y, Paint paint) {
                images.add(x + "," + y);
            }
        };
        OverlapView view = (OverlapView) popup.getContentView();
        // Laid out at 100x100, so the mask covers that area.
        view.layout(0, 0, 100, 100);
        view.onDraw(canvas);
        // The hole is (10,20)-(40,60): its middle is clear, the points around it are masked.
        float[][] points = {{25, 40, 0}, {5, 40, 1}, {25, 10, 1}, {45, 40, 1}, {25, 70, 1}, {90, 90, 1}, {90, 5, 1}};
        for (float[] p : points) {
            int covered = 0;
            for (RectF r : mask) if (r.contains(p[0], p[1])) covered++;
            assertEquals(p[0] + "," + p[1], (int) p[2], covered);
        }
        // Exactly one bitmap, drawn at the offset given to setOtherRes.
        assertEquals("[5.0,6.0]", images.toString());

        // A click on the content view has to dismiss the popup.
        view.performClick();
        assertFalse(popup.isShowing());
    }
}

/*
 * Robolectric test of TabView's badge. The count text is hidden at first and again at zero, shows
 * the number up to 99 and three dots from 100. A separate point toggles with showPoint and
 * hidePoint.
 */
package com.mitera.view.library;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TabViewTest {

    @Test
    public void countShowsUpTo99ThenDotsAndHidesAtZero() {
        TabView tab = new TabView(RuntimeEnvironment.getApplication());
        TextView count = (TextView) tab.findViewById(R.id.red_count);
        View point = tab.findViewById(R.id.red_point);
        assertEquals(View.GONE, count.getVisibility());
        tab.setCount(99);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("99", count.getText().toString());
        // 100 is the first count shown as dots.
        tab.setCount(100);
        assertEquals("...", count.getText().toString());
        // Zero hides the count again; the point, never shown yet, is still hidden.
        tab.setCount(0);
        assertEquals(View.GONE, count.getVisibility());
        assertEquals(View.GONE, point.getVisibility());
        tab.showPoint();
        assertEquals(View.VISIBLE, point.getVisibility());
        tab.hidePoint();
        assertEquals(View.GONE, point.getVisibility());
    }
}

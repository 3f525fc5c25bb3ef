/*
 * Robolectric tests of LBaseAdapter and ViewCache. Items added at the front and back keep their
 * order, an index past the end yields null, and cached views are dropped when the data set
 * changes. The cache keeps only the ten most recent views.
 */
package com.mitera.view.library.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class LBaseAdapterTest {

    /**
     * Minimal subclass whose getView just returns convertView, so only data and cache handling are
     * exercised.
     */
    private static class Adapter extends LBaseAdapter<String> {
        Adapter() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public View getView(int position, View convertView, String obj, LayoutInflater inflater, ViewGroup parent) {
            return convertView;
        }
    }

    @Test
    public void addsInOrderAndDropsCachedViewsOnChange() {
        Adapter adapter = new Adapter();
        adapter.setData(new ArrayList<>(Arrays.asList("c")));
        // a and b go before c in their given order, and d and e after it.
        adapter.addDataForFirst(Arrays.asList("a", "b"));
        adapter.addDataForLast(Arrays.asList("d", "e"));
        assertEquals("[a, b, c, d, e]", adapter.getData().toString());
        // There are five items, so index 5 is one past the end and gives null instead of throwing.
        assertNull(adapter.getItem(5));

        View cached = new View(RuntimeEnvironment.getApplication());
        adapter.addCacheView("k", cached);
        assertSame(cached, adapter.getCacheView("k"));
        // A data change clears the view cache.
        adapter.notifyDataSetChanged();
        assertNull(adapter.getCacheView("k"));
    }

    @Test
    public void viewCacheKeepsTheTenLatest() {
        ViewCache cache = new ViewCache();
        View def = new View(RuntimeEnvironment.getApplication());
        // Eleven puts against a ten-view limit evict v0, the oldest, so get falls back to def
        // while v1 remains.
        for (int i = 0; i < 11; i++) cache.put("v" + i, new View(RuntimeEnvironment.getApplication()));
        assertSame(def, cache.get("v0", def));
        assertNotNull(cache.get("v1"));
    }
}

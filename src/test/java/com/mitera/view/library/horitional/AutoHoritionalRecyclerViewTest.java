/*
 * Robolectric test that AutoHoritionalRecyclerView asks for more data only when a horizontal
 * scroll stops with the last item in view. show builds a fresh activity holding a 300 px list of
 * ten 100 px items, scrolls it and lets the main looper run. onLoadMore calls are counted in the
 * shared loads field.
 */
package com.mitera.view.library.horitional;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AutoHoritionalRecyclerViewTest {

    /**
     * Shared across the show calls of one test, so their counts add up.
     */
    private int loads;

    /** A 300 px wide list of ten items 100 px wide, scrolled by dx px. */
    private void show(int dx) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoHoritionalRecyclerView list = new AutoHoritionalRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View v = new View(parent.getContext());
                v.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(v) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 10;
            }
        });
        list.setOnLoadMoreListener(new AutoHoritionalRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(300, 100));
        // Lets the layout pass run first, so the list has children to scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.smoothScrollBy(dx, 0);
        // Advances the clock so the smooth scroll can end and the list can go idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void loadsMoreWhenAScrollStopsAtTheLastItem() {
        show(200);
        // 200 px shows the span 200 to 500, which is items 2 to 4, short of item 9, so no load.
        assertEquals(0, loads);
        show(700);
        // 700 px is the full range (1000 - 300), so item 9 comes into view and one load fires; the
        // earlier list added 0.
        assertEquals(1, loads);
    }
}

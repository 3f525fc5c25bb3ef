/*
 * Robolectric test of ExtandTextView. A two-line description shows no toggle; a six-line one is
 * folded to three lines with a 显示更多 toggle. Clicking the toggle lifts the line limit and relabels
 * it 收起.
 */
package com.mitera.view.library.text;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mitera.view.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExtandTextViewTest {

    private static void frame() {
        // Advances the main looper by 100 ms, so tasks the view posted run before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void shortTextHasNoButtonLongTextFoldsThenOpens() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExtandTextView view = new ExtandTextView(activity);
        activity.setContentView(view);
        TextView desc = (TextView) view.findViewById(R.id.desc_tv);
        TextView op = (TextView) view.findViewById(R.id.desc_op_tv);

        view.setDesc("one\ntwo", TextView.BufferType.NORMAL, activity);
        frame();
        // Two lines fit within the fold, so no toggle is offered.
        assertEquals(View.GONE, op.getVisibility());

        // Six lines exceed the three-line fold, so the toggle appears.
        view.setDesc("1\n2\n3\n4\n5\n6", TextView.BufferType.NORMAL, activity);
        frame();
        assertEquals(View.VISIBLE, op.getVisibility());
        assertEquals("显示更多", op.getText().toString());
        assertEquals(3, desc.getMaxLines());

        op.performClick();
        frame();
        assertEquals("收起", op.getText().toString());
        // Integer.MAX_VALUE means no line limit.
        assertEquals(Integer.MAX_VALUE, desc.getMaxLines());
    }
}

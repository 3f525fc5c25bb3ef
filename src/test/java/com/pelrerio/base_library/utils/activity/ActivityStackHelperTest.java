/*
 * Checks that ActivityStackHelper tracks live activities in creation order. Each activity built
 * with setup() joins the stack and destroying it removes it. The newest one left is the current
 * context, which becomes null once the stack is empty.
 */
package com.pelrerio.base_library.utils.activity;

import com.pelrerio.app.AppTest;
import com.pelrerio.app.module.zxing.My2dCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class ActivityStackHelperTest extends AppTest {

    @Test
    public void screensArePushedOnCreateAndPoppedOnDestroyTheNewestIsCurrent() {
        logIn(1903);
        ActivityStackHelper stack = ActivityStackHelper.getInstance();
        ActivityController<My2dCodeActivity> older = Robolectric.buildActivity(My2dCodeActivity.class).setup();
        ActivityController<My2dCodeActivity> newer = Robolectric.buildActivity(My2dCodeActivity.class).setup();
        assertEquals(Arrays.asList(older.get(), newer.get()), stack.getActivitysInStack());
        assertSame(newer.get(), stack.getCurrentContext());
        // Destroying the older screen first shows that removal goes by identity, not by popping
        // the top: the newer screen stays current.
        older.pause().stop().destroy();
        assertEquals(Arrays.asList(newer.get()), stack.getActivitysInStack());
        assertSame(newer.get(), stack.getCurrentContext());
        newer.pause().stop().destroy();
        assertNull(stack.getCurrentContext());
    }
}

/*
 * Checks the main screen's tab bar: the message tab's label, three fragments with only the home
 * page visible at start, a tap on the my tab that swaps the visible page and both icons, and an
 * EVENT_OPEN_F1 post on EventBus that switches back to home.
 */
package com.pelrerio.app.module.main;

import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrerio.app.AppTest;
import com.pelrerio.app.R;
import com.pelrerio.app.module.main.fragment.home.HomeFragment;
import com.pelrerio.app.module.main.fragment.my.MyFragment;
import com.pelrerio.base_library.utils.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {


    /**
     * Returns the resource id the tab's icon drawable was created from, so selected and normal
     * states compare against mipmap ids.
     */
    private static int icon(MainActivity main, int tab) {
        ImageView icon = (ImageView) main.findViewById(tab).findViewById(R.id.icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tabsShowTheirPageAndEvent6SelectsHome() throws Exception {
        // The main screen loads data when it opens, so the test logs in and gives a minimal
        // successful reply before building it.
        logIn(101);
        reply("{\"respCode\":\"0\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertEquals("消息", ((TextView) main.findViewById(R.id.tabMessage).findViewById(R.id.text)).getText().toString());
        // The fragment list is read once, and the same objects are checked after each switch. Tabs
        // therefore hide and show fragments rather than replacing them.
        List<Fragment> pages = main.getSupportFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof HomeFragment && pages.get(2) instanceof MyFragment);
        assertFalse(pages.get(0).isHidden());
        assertTrue(pages.get(1).isHidden() && pages.get(2).isHidden());

        main.findViewById(R.id.tabMy).performClick();
        settle();
        assertTrue(pages.get(0).isHidden() && pages.get(1).isHidden());
        assertFalse(pages.get(2).isHidden());
        assertEquals(R.mipmap.tab_my_selected, icon(main, R.id.tabMy));
        assertEquals(R.mipmap.tab_home_normal, icon(main, R.id.tabHome));

        // The event selects home from another tab: page 0 shows, page 2 hides and both icons flip.
        EventBus.getDefault().post(new BaseEvent(BaseEvent.EVENT_OPEN_F1));
        settle();
        assertFalse(pages.get(0).isHidden());
        assertTrue(pages.get(2).isHidden());
        assertEquals(R.mipmap.tab_home_selected, icon(main, R.id.tabHome));
        assertEquals(R.mipmap.tab_my_normal, icon(main, R.id.tabMy));
    }
}

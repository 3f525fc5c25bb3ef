/*
 * Checks that UserManager's login state survives a simulated restart, and that logout clears it
 * everywhere. restart() wipes the class's in-memory static fields by reflection, so the getters
 * must reload what was stored. Logout must also finish the open screens, start the login screen
 * and sign the chat client out.
 */
package com.pelrerio.app.common;

import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.pelrerio.app.AppTest;
import com.pelrerio.app.module.chat.ChatManager;
import com.pelrerio.app.module.login.LoginActivity;
import com.pelrerio.app.module.zxing.My2dCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserManagerTest extends AppTest {

    /** As when the app starts again: what UserManager keeps in memory is gone, what it stored stays. */
    private static void restart() throws Exception {
        // Pairs of field name and blank value. The boxed values must fit the fields' types,
        // because Field.set only unboxes and widens, and a name UserManager lacks throws
        // NoSuchFieldException.
        Object[] blank = {"userInfo", null, "ticket", null, "userId", -1L, "accountState", -1};
        for (int i = 0; i < blank.length; i += 2) {
            Field f = UserManager.class.getDeclaredField((String) blank[i]);
            f.setAccessible(true);
            f.set(null, blank[i + 1]);
        }
    }

    @Test
    public void theLoginStateIsStoredAndReadBackAfterARestart() throws Exception {
        logIn(1901);
        restart();
        assertEquals("token-1901", UserManager.getTicket());
        assertEquals(1901, UserManager.getUserId());
        assertEquals(UserManager.STATE_LOGIN, UserManager.getAccountState());
        assertEquals("user1901", UserManager.getUserInfo().userName);
        // Changing only the state and restarting again shows that the setter also writes through
        // to storage.
        UserManager.setAccountState(UserManager.STATE_REGISTER_NOT_COMPLETE);
        restart();
        assertEquals(UserManager.STATE_REGISTER_NOT_COMPLETE, UserManager.getAccountState());
    }

    @Test
    public void logoutClearsTheSessionAndLeavesOnlyTheLoginScreen() throws Exception {
        logIn(1902);
        ChatManager.login("1902", "pw");
        My2dCodeActivity first = Robolectric.buildActivity(My2dCodeActivity.class).setup().get();
        My2dCodeActivity newest = Robolectric.buildActivity(My2dCodeActivity.class).setup().get();
        // Two screens are open here, and logout must finish both and start the login screen from
        // the newest.
        UserManager.logout();
        Intent next = shadowOf(newest).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.isFinishing() && newest.isFinishing());
        restart();
        assertNull(UserManager.getTicket());
        assertEquals(-1, UserManager.getUserId());
        assertEquals(UserManager.STATE_NOT_LOGIN, UserManager.getAccountState());
        assertNull(UserManager.getUserInfo());
        assertNull(EMClient.getInstance().getCurrentUser());
    }
}

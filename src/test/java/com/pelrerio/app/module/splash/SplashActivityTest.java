/*
 * Checks that the splash screen opens the screen that matches the stored account state. Not logged
 * in opens login, logged in opens main, and an incomplete registration opens the profile form.
 */
package com.pelrerio.app.module.splash;

import android.content.Intent;

import com.pelrerio.app.AppTest;
import com.pelrerio.app.common.UserManager;
import com.pelrerio.app.module.login.CompleteInfoActivity;
import com.pelrerio.app.module.login.LoginActivity;
import com.pelrerio.app.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTest {

    private Intent next(int accountState) {
        // The state is set before the splash is built, and three seconds of main-looper time are
        // idled so that any delayed start has run before the started intent is read.
        UserManager.setAccountState(accountState);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void opensTheScreenOfTheAccountState() {
        assertEquals(LoginActivity.class.getName(), next(UserManager.STATE_NOT_LOGIN).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), next(UserManager.STATE_LOGIN).getComponent().getClassName());
    }

    @Test
    public void incompleteProfileOpensTheForm() {
        assertEquals(CompleteInfoActivity.class.getName(),
                next(UserManager.STATE_REGISTER_NOT_COMPLETE).getComponent().getClassName());
    }
}

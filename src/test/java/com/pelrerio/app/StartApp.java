/*
 * Drives the real app from the splash screen to the screen after login inside Robolectric, against
 * a live server. start() grants permissions, builds the splash, then follows each started intent
 * with open(), which prints what the new screen shows through show() and collect(). For login it
 * polls the server's log with waitFor() until the SMS code line and a toast appear, then submits
 * the code. UI work posted to the paused main looper runs only when these helpers idle it.
 */
package com.pelrerio.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrerio.app.module.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start (build/start.sh): Robolectric stands for the device. It starts the
 * real App and SplashActivity against the server that the api.host setting names, grants the
 * permissions as a user would at the dialog, prints each screen that opens and what it shows, then
 * asks LoginActivity for an SMS code, reads the code the server printed (file sms.log) and logs in.
 * Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Granted before any activity is built, so the app's permission checks pass without a
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.GET_TASKS",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        System.out.println("api.host = " + System.getProperty("api.host"));
        Activity splash = show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // Moves the looper clock ahead 3 s, so callbacks the splash posts with delays up to that
        // long run before its next intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        final Activity login = open(splash);

        // Without a phone property an 11-digit number is made: a remainder of 12345 gives
        // 10012345, so the phone is 13910012345.
        final String phone = System.getProperty("phone", "139" + (10000000 + System.nanoTime() % 89999999));
        ((TextView) login.findViewById(R.id.etPhoneNumber)).setText(phone);
        System.out.println("> phone " + phone + ", tap \"get code\"");
        login.findViewById(R.id.tvGetCode).performClick();
        final String[] code = new String[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The whole log is read again on each poll, and the last line for this phone wins.
                for (String line : Files.readAllLines(Paths.get(System.getProperty("sms.log", "target/server.log")))) {
                    // The space after the phone keeps a longer number with the same prefix from
                    // matching. For "SMS 13910012345 482913" the code is "482913", the text after
                    // the last space.
                    if (line.startsWith("SMS " + phone + " ")) code[0] = line.substring(line.lastIndexOf(' ') + 1);
                }
                return code[0] != null && ShadowToast.getTextOfLatestToast() != null;
            }
        });
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("> code " + code[0] + " (from the server's SMS line), tap the login button");
        ((TextView) login.findViewById(R.id.etCode)).setText(code[0]);
        login.findViewById(R.id.btGo).performClick();
        // peek leaves the intent queued, so open() can still take it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(login).peekNextStartedActivity() != null;
            }
        });
        open(login);
    }

    /** Builds the screen that the activity started last, and shows it. */
    private static Activity open(Activity from) {
        // Taking the intent removes it, so each started activity is opened once.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("no screen opened after " + from.getClass().getSimpleName());
        Activity a = Robolectric.buildActivity(classOf(next), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return show(a);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the same activity, so the call can wrap the builder chain.
     */
    private static Activity show(Activity a) {
        StringBuilder texts = new StringBuilder();
        collect(a.getWindow().getDecorView(), texts);
        System.out.println("screen: " + a.getClass().getSimpleName() + "  shows:" + texts);
        return a;
    }

    /**
     * Depth-first walk in which an invisible view hides its whole subtree. A TextView with empty
     * text reports its hint, and one with neither adds nothing.
     */
    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) out.append(" [").append(s).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Up to 200 polls with 50 ms sleeps, about the 10 s the message states. Each poll idles the
     * main looper first so the app's posted callbacks run, and an exception from the condition
     * ends the wait at once.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("the app got no answer in 10 s");
    }
}

/*
 * Tests the settings screen and the feedback and set-password screens it opens, in Robolectric.
 * Each test logs in its own user, builds the activity, and clicks rows through a helper that idles
 * the main looper between clicks. It then checks toasts, started intents, the recorded form and
 * the account state. Replies are queued before the click that sends a request, and tests that
 * expect no request end by checking that the server count is zero.
 */
package com.pelrerio.app.module.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.pelrerio.app.AppTest;
import com.pelrerio.app.R;
import com.pelrerio.app.common.UserManager;
import com.pelrerio.app.module.login.LoginActivity;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTest {

    /** Clicks a view; idling lets butterknife's debounce take the next click. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String next(Activity a) {
        // Consumes the next started intent and returns its target class name; a second call would
        // see the intent started after it.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theSwitchSendsThePrivateTypeAndKeepsItOnSuccess() throws Exception {
        logIn(2101); // privateGame is true
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CheckBox sw = (CheckBox) setting.findViewById(R.id.switchPublish);
        assertTrue(sw.isChecked());

        // Accepted: the new state is kept; refused: the kept state stays, and the switch shows it.
        String[][] cases = {{OK, "false"}, {FAIL, "true"}};
        // The switch starts checked. The first click unchecks it, sends false, and the OK reply
        // keeps privateGame false. The second click checks it and sends true, but FAIL leaves the
        // stored state false, and the switch is set back to unchecked to match it.
        for (String[] c : cases) {
            reply(c[0]);
            sw.performClick();
            settle();
            RecordedRequest r = request();
            assertEquals("/api/user/resetPrivateType", r.getPath());
            assertEquals(c[1], form(r).get("type"));
            assertFalse(UserManager.getUserInfo().privateGame);
            assertFalse(sw.isChecked());
        }
        // This is the FAIL reply's message from the second case; the success case is not checked
        // for a toast here.
        assertEquals("refused", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void rowsOpenTheirScreensOrShowAMessage() throws Exception {
        logIn(2102);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The phone row shows only a not-supported message and opens nothing.
        click(setting, R.id.llUpdatePhone);
        assertEquals("当前版本暂时不支持更换手机号", ShadowToast.getTextOfLatestToast());
        click(setting, R.id.llCheckUpdate); // Bugly's Beta: must not crash

        click(setting, R.id.llFeedback);
        Intent feedback = shadowOf(setting).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class, feedback).setup().get();
        // Feedback submit shows a message that the interface is not open and sends nothing, as the
        // zero request count confirms.
        click(form, R.id.btnSubmit);
        assertEquals("接口未开通", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void logoutReturnsToLoginAndFinishesTheOthers() throws Exception {
        logIn(2103);
        // A screen opened before settings must also finish on logout, not just settings itself.
        Activity below = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.llLogout);
        assertEquals(LoginActivity.class.getName(), next(setting));
        assertTrue(setting.isFinishing());
        assertTrue(below.isFinishing());
        // Logout clears all three values kept in UserManager: the account state, the ticket and
        // the user info.
        assertEquals(UserManager.STATE_NOT_LOGIN, UserManager.getAccountState());
        assertNull(UserManager.getTicket());
        assertNull(UserManager.getUserInfo());
    }

    @Test
    public void setPasswordSendsTheNewPasswordAndCloses() throws Exception {
        logIn(2104);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.llPassword);
        SetPasswordActivity psd = Robolectric.buildActivity(SetPasswordActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        assertEquals("设置密码", psd.tvTitle.getText().toString());
        // The first field has spaces around it and the repeat does not, yet abc123 is sent and
        // accepted. The password is therefore trimmed before it is compared and sent.
        psd.etPassword.setText(" abc123 ");
        psd.etRePassword.setText("abc123");
        reply(OK);
        click(psd, R.id.btConfirm);
        settle();
        RecordedRequest r = request();
        assertEquals("/api/user/resetPassword", r.getPath());
        Map<String, String> sent = form(r);
        assertEquals("abc123", sent.get("newPassword"));
        assertEquals("token-2104", sent.get("token"));
        assertEquals("更改密码成功", ShadowToast.getTextOfLatestToast());
        // The screen closes one second after the success toast, not at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(psd.isFinishing());
    }

    @Test
    public void passwordChecksStopBeforeSending() throws Exception {
        logIn(2105);
        SetPasswordActivity psd = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        // Each case fills both fields and expects one message: an empty password, a password that
        // trims to five characters, a blank repeat, and two passwords that differ. The checks run
        // in that order, and each case stops at its first failure.
        String[][] cases = {{"", "", "请输入密码"}, {" abc12 ", "abc12", "请输入dayu6"},
                {"abc123", " ", "请再次输入密码"}, {"abc123", "abc124", "两次密码不一致"}};
        for (String[] c : cases) {
            psd.etPassword.setText(c[0]);
            psd.etRePassword.setText(c[1]);
            click(psd, R.id.btConfirm);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        settle();
        assertEquals(0, server.getRequestCount());

        // Changing only the repeat leaves abc123 in both fields, so every check passes and a
        // request is sent. The respCode 1 reply's message is shown, and the screen stays open.
        psd.etRePassword.setText("abc123");
        reply("{\"respCode\":\"1\",\"respMessage\":\"token expired\"}");
        click(psd, R.id.btConfirm);
        settle();
        assertEquals("token expired", ShadowToast.getTextOfLatestToast());
        assertFalse(psd.isFinishing());
    }
}

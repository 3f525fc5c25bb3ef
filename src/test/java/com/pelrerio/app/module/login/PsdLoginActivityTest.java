/*
 * Tests the password login screen. It checks phone and password validation, and a login that shows
 * a non-cancelable dialog, stores the session and opens the main screen. It also checks touch
 * handling on the two fields' right-hand icons. open() binds the fields, go() presses the login
 * button and returns the latest toast, and liftAt() delivers a single ACTION_UP at a chosen x to
 * hit or miss an icon.
 */
package com.pelrerio.app.module.login;

import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.pelrerio.app.AppTest;
import com.pelrerio.app.R;
import com.pelrerio.app.common.UserManager;
import com.pelrerio.app.module.main.MainActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PsdLoginActivityTest extends AppTest {
    private PsdLoginActivity screen;
    private EditText phone;
    private EditText password;

    private void open() {
        screen = Robolectric.buildActivity(PsdLoginActivity.class).setup().get();
        phone = screen.findViewById(R.id.etPhoneNumber);
        password = screen.findViewById(R.id.etPassword);
    }

    /**
     * Drains the main looper after the click so any validation toast is shown before its text is
     * read.
     */
    private String go() {
        screen.findViewById(R.id.btGo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** A finger lifted at x across the middle of the field. */
    private static void liftAt(EditText field, float x) {
        // Only an ACTION_UP is sent, with no ACTION_DOWN before it. y is the vertical middle, so x
        // alone decides whether the icon is hit.
        long now = SystemClock.uptimeMillis();
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, field.getHeight() / 2f, 0);
        field.dispatchTouchEvent(up);
        // Events from obtain() come from a shared pool, so the event is recycled once dispatched.
        up.recycle();
    }

    @Test
    public void logsInWithThePasswordAndOpensMain() throws Exception {
        open();
        phone.setText("13800138000");
        password.setText("abc_12");
        reply("{\"respCode\":\"0\",\"token\":\"tk-401\",\"user\":{\"userId\":401}}");
        go();
        // The dialog is checked right after the click, before the reply is settled.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        RecordedRequest r = request();
        assertEquals("/api/user/login", r.getPath());
        Map<String, String> f = form(r);
        assertEquals("13800138000", f.get("mobile"));
        assertEquals("abc_12", f.get("password"));
        settle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("tk-401", UserManager.getTicket());
        assertEquals(401, UserManager.getUserId());
        assertEquals(UserManager.STATE_LOGIN, UserManager.getAccountState());
        assertEquals("401", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void checksPhoneAndPasswordLengthAndToastsAFailedLogin() throws Exception {
        open();
        assertEquals("请输入手机号码", go());
        phone.setText("1380013800");
        assertEquals("手机号格式不正确", go());
        phone.setText("13800138000");
        assertEquals("请输入密码", go());
        password.setText("12345");
        // Length bounds: 5 and 26 characters are rejected, and the 25-character password below is
        // accepted and sent.
        assertEquals("密码格式不对，请输入6-25位数字、字母或者下划线组合", go());
        password.setText("abcdefghij0123456789abcdef");
        assertEquals("密码格式不对，请输入6-25位数字、字母或者下划线组合", go());
        settle();
        assertEquals(0, server.getRequestCount());

        password.setText("abcdefghij0123456789abcde");
        // A 404 makes the login fail after the full 25-character password has been sent.
        server.enqueue(new MockResponse().setResponseCode(404));
        go();
        assertEquals("abcdefghij0123456789abcde", form(request()).get("password"));
        settle();
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void eyeShowsAndHidesThePasswordAndDeleteIconClearsThePhone() {
        open();
        // Icon hit positions are computed from the laid-out width, so the field must be measured.
        assertTrue(password.getWidth() > 0);
        int masked = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        assertEquals(masked, password.getInputType());
        // The middle of the right compound padding, where the eye icon sits. A lift at x = 5 lands
        // on the text and must leave the input type unchanged.
        float eye = password.getWidth() - password.getCompoundPaddingRight() / 2f;
        liftAt(password, eye);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        liftAt(password, 5);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        liftAt(password, eye);
        assertEquals(masked, password.getInputType());

        phone.setText("13800138000");
        // A lift away from the right icon keeps the phone text; one in the middle of the right
        // padding clears it.
        liftAt(phone, 5);
        assertEquals("13800138000", phone.getText().toString());
        liftAt(phone, phone.getWidth() - phone.getCompoundPaddingRight() / 2f);
        assertEquals("", phone.getText().toString());
    }
}

/*
 * Drives the forgotten-password screen under Robolectric. Fields are filled through the view
 * references that open() binds, buttons are pressed through click(), and each outgoing form is
 * read back from the mock server. One test follows the happy path: it asks for a code, resets the
 * password and sees the screen close. The other walks the validation checks in order, then a
 * refused reset that leaves the screen open.
 */
package com.pelrerio.app.module.login;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrerio.app.AppTest;
import com.pelrerio.app.R;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgetPasswordActivityTest extends AppTest {
    private ForgetPasswordActivity screen;
    private EditText phone;
    private EditText password;
    private EditText code;

    /**
     * Must run first in each test: it builds and sets up a fresh activity and binds the three
     * input fields that later steps write into.
     */
    private void open() {
        screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        phone = screen.findViewById(R.id.etPhoneNumber);
        password = screen.findViewById(R.id.etPassword);
        code = screen.findViewById(R.id.etCode);
    }

    /**
     * Returns the latest toast after the main looper drains. A click that shows no toast therefore
     * returns whatever toast was shown earlier.
     */
    private String click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void getsATypeTwoCodeAndResetsThePasswordWithTheButton() throws Exception {
        open();
        phone.setText("13800138000");
        reply(OK);
        click(R.id.tvGetCode);
        RecordedRequest r = request();
        assertEquals("/api/common/code", r.getPath());
        Map<String, String> f = form(r);
        assertEquals("13800138000", f.get("mobile"));
        // Type "2" marks this code request; the login screen sends "1" to the same endpoint.
        assertEquals("2", f.get("type"));
        settle();
        // After a successful code request the code button's label becomes the countdown, starting
        // at 60.
        assertEquals("60", ((TextView) screen.findViewById(R.id.tvGetCode)).getText().toString());

        password.setText("newpass_1");
        code.setText("5678");
        reply(OK);
        click(R.id.btResetPasswod);
        r = request();
        assertEquals("/api/user/forgetPassword", r.getPath());
        f = form(r);
        assertEquals("13800138000", f.get("mobile"));
        assertEquals("5678", f.get("code"));
        assertEquals("newpass_1", f.get("newPassword"));
        settle();
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        // The screen is checked for finishing only after the main looper has run 100 ms past the
        // success toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void resetChecksEachFieldInOrderAndToastsAFailure() throws Exception {
        open();
        assertEquals("请输入手机号码", click(R.id.btResetPasswod));
        phone.setText("138001");
        assertEquals("手机号格式不正确", click(R.id.btResetPasswod));
        // Without this reset the next click would return the same text even if tvGetCode showed
        // nothing. With it, the assertion proves the code button checks the phone format too.
        ShadowToast.reset();
        assertEquals("手机号格式不正确", click(R.id.tvGetCode));
        phone.setText("13800138000");
        assertEquals("请输入密码", click(R.id.btResetPasswod));
        password.setText("12345");
        assertEquals("密码格式不对，请输入6-25位数字、字母或者下划线组合", click(R.id.btResetPasswod));
        password.setText("123456");
        assertEquals("请输入验证码", click(R.id.btResetPasswod));
        settle();
        // None of the rejected clicks reached the server.
        assertEquals(0, server.getRequestCount());

        code.setText("5678");
        // A non-zero respCode is a refusal. The toast shows the screen's own failure text rather
        // than this respMessage, and a full second of looper time still leaves the screen open.
        reply("{\"respCode\":\"2\",\"respMessage\":\"验证码错误\"}");
        click(R.id.btResetPasswod);
        settle();
        assertEquals("重置密码失败", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(screen.isFinishing());
    }
}

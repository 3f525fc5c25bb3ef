/*
 * Exercises the code-based login screen: asking for a type "1" code, with phone validation and a
 * 60-second countdown on the button label. It also covers the go button, which registers or logs
 * in, stores the session in UserManager, logs into chat as the user id and opens the screen chosen
 * by the reply's type flag. Tests share the activity and field references set by open() and press
 * buttons through click(). They read results from the latest toast, the button label and the
 * requests the mock server recorded.
 */
package com.pelrerio.app.module.login;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.pelrerio.app.AppTest;
import com.pelrerio.app.R;
import com.pelrerio.app.common.UserManager;
import com.pelrerio.app.module.main.MainActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {
    private LoginActivity login;
    private EditText phone;
    private EditText code;

    private void open() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        phone = login.findViewById(R.id.etPhoneNumber);
        code = login.findViewById(R.id.etCode);
    }

    /** Clicks, then idles so butterknife's debouncer lets the next click through. */
    private void click(int id) {
        login.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The code button doubles as the countdown display, so its text is either the idle label or
     * the seconds left.
     */
    private String label() {
        return ((TextView) login.findViewById(R.id.tvGetCode)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Builds a successful reply for one user: the token becomes "tk-" plus the id, and complete
     * fills the type field that decides the next screen. For example, loginReply(301, false) gives
     * token "tk-301" and type false.
     */
    private static String loginReply(long userId, boolean complete) {
        return "{\"respCode\":\"0\",\"type\":" + complete + ",\"token\":\"tk-" + userId
                + "\",\"user\":{\"userId\":" + userId + "}}";
    }

    @Test
    public void getCodeChecksThePhoneAsksForATypeOneCodeAndCountsDown() throws Exception {
        open();
        click(R.id.tvGetCode);
        assertEquals("请输入手机号码", toast());
        // Ten digits fail the format check, so no request is sent.
        phone.setText("1380013800");
        click(R.id.tvGetCode);
        assertEquals("手机号格式不正确", toast());
        settle();
        assertEquals(0, server.getRequestCount());

        phone.setText("13800138000");
        reply(OK);
        click(R.id.tvGetCode);
        RecordedRequest r = request();
        assertEquals("/api/common/code", r.getPath());
        Map<String, String> f = form(r);
        assertEquals("13800138000", f.get("mobile"));
        assertEquals("1", f.get("type"));
        settle();
        assertEquals("获取验证码成功", toast());
        assertEquals("60", label());
        // One second of looper time takes the label from 60 to 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59", label());
    }

    @Test
    public void countdownBlocksNewCodesUntilItEndsAndAFailedRequestStartsNone() throws Exception {
        open();
        phone.setText("13800138000");
        // A refused code request toasts the server's respMessage and leaves the label at its idle
        // text, so no countdown starts.
        reply("{\"respCode\":\"3\",\"respMessage\":\"发送太频繁\"}");
        click(R.id.tvGetCode);
        settle();
        assertEquals("发送太频繁", toast());
        assertEquals("获取验证码", label());

        reply(OK);
        click(R.id.tvGetCode);
        settle();
        assertEquals("60", label());
        // A click during the countdown sends nothing, which the request count of 2 confirms.
        click(R.id.tvGetCode);
        settle();
        assertEquals(2, server.getRequestCount());

        // 61 seconds runs the 60-second countdown to its end and restores the idle label. Only
        // then does a click send a third request and restart the count at 60.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", label());
        reply(OK);
        click(R.id.tvGetCode);
        settle();
        assertEquals(3, server.getRequestCount());
        assertEquals("60", label());
    }

    @Test
    public void goRegistersWithTheCodeLogsIntoChatAndOpensTheNextScreen() throws Exception {
        open();
        phone.setText("13800138000");
        code.setText("1234");
        // type false leads to CompleteInfoActivity with the account marked as registered but
        // incomplete. The second half sends type true and expects MainActivity and the logged-in
        // state.
        reply(loginReply(301, false));
        click(R.id.btGo);
        RecordedRequest r = request();
        assertEquals("/api/user/reg", r.getPath());
        Map<String, String> f = form(r);
        assertEquals("13800138000", f.get("mobile"));
        assertEquals("1234", f.get("code"));
        settle();
        assertEquals(CompleteInfoActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("tk-301", UserManager.getTicket());
        assertEquals(301, UserManager.getUserId());
        assertEquals(UserManager.STATE_REGISTER_NOT_COMPLETE, UserManager.getAccountState());
        // The chat client's current user is the numeric user id as a string.
        assertEquals("301", EMClient.getInstance().getCurrentUser());
        assertTrue(login.isFinishing());

        // A second activity is opened in the same test, so open() rebinds login and the fields,
        // and user 302 overwrites the session values of 301.
        open();
        phone.setText("13800138000");
        code.setText("1234");
        reply(loginReply(302, true));
        click(R.id.btGo);
        settle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(UserManager.STATE_LOGIN, UserManager.getAccountState());
        assertEquals(302, UserManager.getUserInfo().userId);
        assertEquals(302, UserManager.getUserId());
    }

    @Test
    public void goChecksPhoneAndCodeAndToastsAFailedLogin() throws Exception {
        open();
        click(R.id.btGo);
        assertEquals("请输入手机号码", toast());
        phone.setText("138");
        click(R.id.btGo);
        assertEquals("手机号格式不正确", toast());
        phone.setText("13800138000");
        click(R.id.btGo);
        assertEquals("请输入验证码", toast());
        settle();
        assertEquals(0, server.getRequestCount());

        code.setText("1234");
        // An HTTP 500 still records the request, so the form can be checked. The login then fails
        // with a toast, opens nothing and leaves the account logged out.
        server.enqueue(new MockResponse().setResponseCode(500));
        click(R.id.btGo);
        assertEquals("13800138000", form(request()).get("mobile"));
        settle();
        assertEquals("注册或者登录失败", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(UserManager.STATE_NOT_LOGIN, UserManager.getAccountState());
    }
}

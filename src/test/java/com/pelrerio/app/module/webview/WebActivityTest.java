/*
 * Follows the user protocol link from login to the web screen. It checks the loaded URL, that the
 * page title reported to the chrome client becomes the screen title, and that back finishes the
 * screen.
 */
package com.pelrerio.app.module.webview;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelrerio.app.AppTest;
import com.pelrerio.app.R;
import com.pelrerio.app.module.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebActivityTest extends AppTest {

    @Test
    public void userProtocolOfLoginOpensInWebActivityWithThePageTitle() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvUserProtocol).performClick();
        // Idling runs the work the click queued before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.webView);
        assertEquals("https://app.example/api/protocol.jsp", shadowOf(webView).getLastLoadedUrl());
        // The title callback is called directly, since the test's WebView does not load the page.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "用户协议");
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());
        web.findViewById(R.id.ivBack).performClick();
        assertTrue(web.isFinishing());
    }
}

package com.pelrerio.app;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.pelrerio.app.common.UserManager;
import com.pelrerio.app.network.ApiClient;
import com.pelrerio.app.network.result.UserInfo;
import com.pelrerio.base_library.utils.activity.ActivityStackHelper;
import com.pelrerio.base_library.utils.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import butterknife.internal.DebouncingOnClickListener;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the real App under Robolectric, ApiClient pointed by its api.host setting at
 * okhttp's MockWebServer, permissions granted as at the dialog, and no one logged in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MockWebServer server;
    protected Application app;

    @Before
    public void setUpApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new MockWebServer();
        server.start();
        System.setProperty("api.host", "http://127.0.0.1:" + server.getPort());
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.GET_TASKS",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // ButterKnife's bound clicks are switched off until a posted task runs: a test that ended
        // before it ran must not leave them off for the next.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        UserManager.setTicket(null);
        UserManager.setUserId(-1);
        UserManager.setAccountState(-1);
        UserManager.setUserInfo(null);
    }

    @After
    public void tearDownApp() throws Exception {
        // The stack and the bus are static: activities of this test must not answer in the next.
        for (Activity a : ActivityStackHelper.getInstance().getActivitysInStack()) {
            forget(a);
            if (a instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) forget(f);
            }
        }
        ActivityStackHelper.getInstance().getActivitysInStack().clear();
        server.shutdown();
        System.clearProperty("api.host");
    }

    private static void forget(Object o) {
        if (EventBus.getDefault().isRegistered(o)) EventBus.getDefault().unregister(o);
        if (o instanceof EMMessageListener) EMClient.getInstance().chatManager().removeMessageListener((EMMessageListener) o);
    }

    /** Queues a JSON reply. */
    protected void reply(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    protected static final String OK = "{\"respCode\":\"0\",\"respMessage\":\"ok\"}";
    protected static final String FAIL = "{\"respCode\":\"1\",\"respMessage\":\"refused\"}";

    /** The next request the app sent, within 5 s. */
    protected RecordedRequest request() throws InterruptedException {
        RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS);
        if (r == null) throw new AssertionError("no request was sent");
        return r;
    }

    /** The form fields of a request. */
    protected static Map<String, String> form(RecordedRequest r) throws Exception {
        Map<String, String> fields = new HashMap<>();
        String body = r.getBody().readUtf8();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return fields;
    }

    /** Waits until every call ApiClient made has been answered, then runs what they posted. */
    protected void settle() throws Exception {
        Field f = ApiClient.class.getDeclaredField("client");
        f.setAccessible(true);
        OkHttpClient client = (OkHttpClient) f.get(ApiClient.getInstance());
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (client.dispatcher().runningCallsCount() == 0) break;
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (5 s at most). */
    protected void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached");
    }

    /** A logged-in user with a complete profile. */
    protected UserInfo logIn(long userId) {
        UserInfo user = ApiClient.gson.fromJson("{\"userId\":" + userId + ",\"userName\":\"user" + userId
                + "\",\"level\":11,\"marks\":1000,\"qrCode\":\"qr-" + userId + "\"}", UserInfo.class);
        UserManager.setTicket("token-" + userId);
        UserManager.setUserId(userId);
        UserManager.setUserInfo(user);
        UserManager.setAccountState(UserManager.STATE_LOGIN);
        return user;
    }

    /** Records the types of the events posted while it is registered. */
    public static class Events {
        public final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(BaseEvent e) {
            types.add(e.type);
        }
    }
}

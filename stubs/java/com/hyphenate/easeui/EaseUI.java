// Stand-in for the com.hyphenate.easeui EaseUI class EaseUI (can't be had here: EaseUI is not served by any package registry).
package com.hyphenate.easeui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;

/**
 * 界面库入口: 用户资料提供者、前台判断、通知
 */
public class EaseUI {

    /** 按用户名给出昵称和头像 */
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    private static final EaseUI INSTANCE = new EaseUI();

    private Context appContext;
    private EaseNotifier notifier;
    private EaseUserProfileProvider userProvider;
    /** 已 start 未 stop 的 Activity 数 */
    private int startedActivities;

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    /** 同一个 Application 只初始化一次, 再调用返回 false */
    public synchronized boolean init(Context context, EMOptions options) {
        // Unlike EaseUI, whose init also initializes the chat client with the given options, this
        // stub ignores options and only records the application, makes a notifier and starts
        // counting started activities.
        Context app = context.getApplicationContext();
        if (app == appContext) {
            return false;
        }
        appContext = app;
        notifier = new EaseNotifier(app);
        startedActivities = 0;
        ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        return true;
    }

    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        userProvider = provider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    /** 应用是否有可见的界面 */
    public boolean hasForegroundActivies() {
        return startedActivities > 0;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}

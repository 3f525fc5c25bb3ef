/*
 * Application that sets up shared state when the process starts: a static reference to itself, a
 * Handler on the main looper, the utility and view libraries, the greenDAO session for the chat
 * user cache, the chat manager and Bugly. The static getters return null until onCreate has run.
 */
package com.pelrerio.app.base;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.mitera.view.library.ViewBase;
import com.pelrerio.app.module.chat.ChatManager;
import com.pelrerio.app.network.result.DaoMaster;
import com.pelrerio.app.network.result.DaoSession;
import com.pelrerio.base_library.utils.base.BaseUtils;
import com.tencent.bugly.Bugly;

/**
 * Application：初始化工具类、视图库、数据库、聊天SDK和Bugly
 */
public class App extends Application {

    /**
     * Bugly 的 appId
     */
    private static final String BUGLY_APP_ID = "pelrerio00";

    private static App app;
    private static DaoSession daoSession;

    // 主线程的Handler
    private Handler handler;

    public static App get() {
        return app;
    }

    public static DaoSession getDaoInstant() {
        return daoSession;
    }

    public Handler getHanlder() {
        return handler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that code run by the init calls below can already reach App.get().
        app = this;
        handler = new Handler(Looper.getMainLooper());
        BaseUtils.initAllUtils(this);
        ViewBase.initialize(this);
        // 聊天用户资料缓存的数据库
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "pelrerio.db");
        // The session is kept statically and shared by the whole process through getDaoInstant().
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        ChatManager.init(this);
        // 设置页的检查更新（Beta.checkUpgrade）依赖这里的初始化
        Bugly.init(this, BUGLY_APP_ID, AppConfig.DEBUG);
    }
}

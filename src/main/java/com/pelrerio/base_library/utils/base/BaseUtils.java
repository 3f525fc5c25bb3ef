package com.pelrerio.base_library.utils.base;

import android.app.Application;
import android.content.Context;

import com.pelrerio.base_library.utils.mibile.Scale;
import com.pelrerio.base_library.utils.preferences.SPUtils;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

/**
 * Holds the application context globally and sets up the logger, preferences and Scale.
 * initAllUtils must run first, because context stays null until it does.
 */
public class BaseUtils {
    //全局上下文对象
    public static Context context;

    private BaseUtils() {
    }

    /**
     * 初始化基本工具类的包
     */
    public static void initAllUtils(Application app) {
        Logger.init().setLogLevel(LogLevel.FULL);
        SPUtils.initPreferences(app);
        BaseUtils.context = app;
        Scale.init(app);
    }

}

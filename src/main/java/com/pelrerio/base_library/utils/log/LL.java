/*
 * Static wrappers that pass info, debug and error logs to orhanobut Logger; the two-argument i
 * sets a one-off tag with Logger.t before logging.
 */
package com.pelrerio.base_library.utils.log;

import com.orhanobut.logger.Logger;

/**
 * 日志工具，经由 BaseUtils 初始化的 orhanobut Logger 输出
 */
public class LL {

    private LL() {
    }

    public static void i(String msg) {
        Logger.i(msg);
    }

    public static void i(String tag, String msg) {
        Logger.t(tag).i(msg);
    }

    public static void d(String msg) {
        Logger.d(msg);
    }

    public static void e(Throwable e) {
        Logger.e(e, "");
    }
}

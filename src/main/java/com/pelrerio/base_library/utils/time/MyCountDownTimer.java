/*
 * Wraps Android's CountDownTimer so that each tick and the end go to a TimeCallBack, and records
 * whether a count started with startCount is still running.
 */
package com.pelrerio.base_library.utils.time;

import android.os.CountDownTimer;

/**
 * 倒计时：每个间隔回调剩余毫秒数，结束时回调 finishClaaBack。
 * 须在有 Looper 的线程（主线程）上创建，回调也在该线程上执行。
 */
public class MyCountDownTimer extends CountDownTimer {

    private TimeCallBack callBack;
    private boolean counting = false;

    public MyCountDownTimer(long millisInFuture, long countDownInterval, TimeCallBack callBack) {
        super(millisInFuture, countDownInterval);
        this.callBack = callBack;
    }

    public void startCount() {
        // Only startCount sets this flag and only onFinish clears it.
        counting = true;
        start();
    }

    /**
     * 从 startCount 到倒计时结束为 true
     */
    public boolean isCounting() {
        return counting;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        callBack.timeCallback(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        // Cleared before the callback, so finishClaaBack already sees isCounting as false and may
        // start a new count.
        counting = false;
        callBack.finishClaaBack();
    }

    public interface TimeCallBack {
        void timeCallback(long millisUntilFinished);

        void finishClaaBack();
    }
}

/*
 * Keeps one process-wide list of activities in the order they were pushed, so code can reach the
 * newest one or finish all the others. Push appends and pop removes. The list has no locking.
 */
package com.pelrerio.base_library.utils.activity;

import android.app.Activity;

import com.pelrerio.base_library.utils.log.LL;

import java.util.LinkedList;

/**
 * 活动栈助手
 * 跟踪最近进入页面的操作
 */

public class ActivityStackHelper {
    private static final String tag = ActivityStackHelper.class.getSimpleName();

    private static ActivityStackHelper activityStackHelper = new ActivityStackHelper();

    private LinkedList<Activity> activities = new LinkedList<>();

    private ActivityStackHelper() {

    }

    /**
     * Returns the live list itself, not a copy, so changes made by the caller alter the tracked
     * stack.
     */
    public LinkedList<Activity> getActivitysInStack() {
        return this.activities;
    }

    public static ActivityStackHelper getInstance() {
        return activityStackHelper;
    }

    public void push(Activity activity) {
        activities.add(activity);

    }

    public void pop(Activity activity) {
        // Removes only the first matching entry; an activity not in the list leaves it unchanged.
        activities.remove(activity);
        LL.i(tag, "activity stack size = " + activities.size());
    }

    /**
     * 取出最后一个入栈的Activity
     */
    public Activity getCurrentContext() {
        int size = activities.size();
        if (size == 0) {
            return null;
        }
        return activities.get(size - 1);
    }

    /**
     * 关闭除指定名字的类之外的所有Activity
     *
     * @param clazzName 类的SimpleName
     */
    public void closeAllAcitvitysExclute(String clazzName) {
        LinkedList<Activity> activitySet = getInstance().getActivitysInStack();
        for (Activity activity : activitySet) {
            // Compares simple names, so every instance of that class stays open and all other
            // activities are told to finish.
            if (!activity.getClass().getSimpleName().equals(clazzName)) {
                activity.finish();
            }
        }

    }
}

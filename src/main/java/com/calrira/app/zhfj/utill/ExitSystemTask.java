/*
 * Keeps one process-wide map from screen name to activity. removeActivity finishes one named
 * screen and closeAllActivity finishes every tracked one; both skip activities that are already
 * finishing.
 */
package com.calrira.app.zhfj.utill;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * @file ExitSystemTask.java
 * @brief 按名称记录打开的界面，用于关闭指定界面或退出时关闭全部界面
 */
public class ExitSystemTask {
    private static ExitSystemTask instance;
    /**
     * One entry per name: putting a second activity under the same name replaces the first without
     * finishing it.
     */
    private final Map<String, Activity> activityMap = new HashMap<>();

    private ExitSystemTask() {
    }

    public static synchronized ExitSystemTask getInstance() {
        if (instance == null) {
            instance = new ExitSystemTask();
        }
        return instance;
    }

    public void putActivity(String name, Activity activity) {
        activityMap.put(name, activity);
    }

    public Activity getActivity(String name) {
        return activityMap.get(name);
    }

    /**
     * Closes the named screen, if it is still open, and stops tracking it.
     */
    public void removeActivity(String name) {
        Activity activity = activityMap.remove(name);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void closeAllActivity() {
        for (Activity activity : activityMap.values()) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop, not inside it, so the map does not change while its values are
        // being iterated.
        activityMap.clear();
    }
}

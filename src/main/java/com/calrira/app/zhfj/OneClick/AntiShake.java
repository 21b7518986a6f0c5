package com.calrira.app.zhfj.OneClick;

import android.os.SystemClock;

/**
 * @file AntiShake.java
 * @brief 防止重复点击
 */
public class AntiShake {
    private static final long INTERVAL = 1000;
    private static int lastId;
    private static long lastTime;

    /**
     * Returns true when the same view id was tapped less than a second ago, so the tap should be
     * dropped.
     */
    public static boolean check(int id) {
        long now = SystemClock.elapsedRealtime();
        boolean shake = id == lastId && now - lastTime < INTERVAL;
        lastId = id;
        lastTime = now;
        return shake;
    }
}

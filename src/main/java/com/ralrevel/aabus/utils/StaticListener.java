package com.ralrevel.aabus.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * <p>描述：防止重复点击的点击监听</p>
 * onClick implementations call isTimeEnabled() and act only when it returns true.
 */
public abstract class StaticListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 500;
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * @return false for a click on this listener within 500 ms of the last accepted one
     */
    protected boolean isTimeEnabled() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}

/*
 * Writes error-level log messages under the app's single shared tag.
 */
package com.ralrevel.aabus.utils;

import android.util.Log;

/**
 * <p>描述：日志工具类</p>
 */
public class LogUtil {
    private static final String TAG = "aabus";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

/*
 * Shows short or long toasts from text or a string resource through the application context.
 * Callers need no activity or view at hand.
 */
package com.ralrevel.aabus.utils;

import android.widget.Toast;

import com.ralrevel.aabus.MyApplication;

/**
 * <p>描述：Toast工具类，使用全局Context</p>
 */
public class ToastUtils {

    public static void showShortToast(CharSequence msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * resId is taken as a string resource, not as text, so it must be a valid string ID.
     */
    public static void showShortToast(int resId) {
        Toast.makeText(MyApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(CharSequence msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(int resId) {
        Toast.makeText(MyApplication.getContext(), resId, Toast.LENGTH_LONG).show();
    }
}

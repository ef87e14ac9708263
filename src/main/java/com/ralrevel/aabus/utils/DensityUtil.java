/*
 * Converts a dp length to whole pixels at the screen's density.
 */
package com.ralrevel.aabus.utils;

import android.content.Context;

/**
 * <p>描述：尺寸转换</p>
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * dp2px converts dp to px using the given context's density, rounded to the nearest pixel: 10 dp
 * at density 2.75 gives 27.5 + 0.5, which is 28. widthDp is computed once, when the class loads,
 * from the system display metrics.
 */
package com.lorlaro.tarot.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class UIUtils {
    /**
     * 屏幕宽度（dp）
     */
    public static int widthDp;

    static {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        widthDp = (int) (metrics.widthPixels / metrics.density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

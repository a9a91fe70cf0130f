/*
 * Rescales both the application's and the activity's display metrics so that the screen width
 * equals 360 dp. On a 1080 px wide screen, density becomes 3.0 and densityDpi becomes 160 × 3 =
 * 480. scaledDensity keeps the user's font ratio (scaledDensity / density), and the same three
 * values are written into both metrics objects.
 */
package com.lorlaro.tarot.utils;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

/**
 * 屏幕适配：按宽度 360dp 缩放
 */
public class DensityUtils {
    private static final float DESIGN_WIDTH_DP = 360f;

    public static void setDensity(Application application, Activity activity) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        float targetDensity = appMetrics.widthPixels / DESIGN_WIDTH_DP;
        float targetScaledDensity = targetDensity * (appMetrics.scaledDensity / appMetrics.density);
        int targetDensityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);
        for (DisplayMetrics metrics : new DisplayMetrics[]{appMetrics, activity.getResources().getDisplayMetrics()}) {
            metrics.density = targetDensity;
            metrics.scaledDensity = targetScaledDensity;
            metrics.densityDpi = targetDensityDpi;
        }
    }
}

/*
 * Implements press-twice-to-exit. exit returns true only when it is called again within interval
 * milliseconds of the recorded press. Otherwise it records the time and shows the exit tip.
 */
package com.lorlaro.tarot.utils;

import android.app.Activity;
import android.widget.Toast;

import com.lorlaro.tarot.R;

public class AppExitUtil {
    /**
     * Static, so it is shared by every activity; zero means no press recorded yet.
     */
    private static long firstTime;
    private static int interval = 3000;
    public AppExitUtil() {}
    public static boolean exit(Activity activity) {
        boolean exitApp;
        long secondTime = System.currentTimeMillis();
        if (firstTime <= 0) {
            firstTime = secondTime;
            exitApp = false;
        } else {
            // E.g. presses at 1000 and 3500 ms are 2500 apart, not over 3000, so the second
            // returns true.
            if (System.currentTimeMillis() - firstTime > interval) {
                firstTime = secondTime;
                exitApp = false;
            } else {
                exitApp = true;
            }
        }
        if (!exitApp) {
            Toast.makeText(activity, R.string.exit_tip, Toast.LENGTH_SHORT).show();
        }
        return exitApp;
    }
}

/*
 * Looks up the system dimension status_bar_height by name in the android package; when the lookup
 * fails, the id is 0 and the method returns 0.
 */
package com.lorlaro.tarot.utils;

import android.app.Activity;

public class AndroidScreenUtil {
    /**
     * 状态栏高度（px），没有时为 0
     */
    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}

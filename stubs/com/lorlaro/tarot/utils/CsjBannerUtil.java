/*
 * Stand-in for the app's wrapper of the CSJ ad SDK's banner ads (ads are not rebuilt here):
 * it shows a plain placeholder of the asked size, with a word on it, in the container.
 */
package com.lorlaro.tarot.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class CsjBannerUtil {
    private final Activity activity;
    private final ViewGroup container;

    public CsjBannerUtil(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void loadExpressAd(String codeId, int widthDp, int heightDp) {
        float density = activity.getResources().getDisplayMetrics().density;
        TextView banner = new TextView(activity);
        banner.setText("广告");
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(Color.LTGRAY);
        container.removeAllViews();
        container.addView(banner, new ViewGroup.LayoutParams((int) (widthDp * density), (int) (heightDp * density)));
    }
}

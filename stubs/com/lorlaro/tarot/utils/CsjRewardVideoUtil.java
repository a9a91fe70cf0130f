/*
 * Stand-in for the app's wrapper of the CSJ ad SDK's reward videos (ads are not rebuilt here):
 * a plain dialog stands for the video. Watched to the end: reward() then close(true);
 * closed early: close(false).
 */
package com.lorlaro.tarot.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public class CsjRewardVideoUtil {
    private final Activity activity;
    private final MyReward myReward;

    public CsjRewardVideoUtil(Activity activity, MyReward myReward) {
        this.activity = activity;
        this.myReward = myReward;
    }

    public void loadAd(String codeId) {
        new AlertDialog.Builder(activity)
                .setTitle("激励视频")
                .setMessage("（广告视频的占位）")
                .setCancelable(false)
                .setPositiveButton("看完了", (dialog, which) -> {
                    myReward.reward();
                    myReward.close(true);
                })
                .setNegativeButton("关闭", (dialog, which) -> myReward.close(false))
                .show();
    }

    public interface MyReward {
        void reward();

        void close(boolean isReward);
    }
}

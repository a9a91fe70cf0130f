/*
 * Holds process-wide static references that one component sets and another reads. UserHomeActivity
 * stores the JavaScript bridge that WXEntryActivity later uses, and Wx reads the IWXAPI from here.
 * Each getter returns null until its setter has run, and a later set replaces the earlier value.
 */
package com.lorlaro.tarot.utils;

import android.app.Activity;

import com.lorlaro.tarot.js.ForrilyJavascriptInterface;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 公用变量
 */
public class BeanUtil {
    private static Activity activity;
    private static IWXAPI iwxapi;
    private static ForrilyJavascriptInterface forrilyJavascriptInterface;

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity activity) {
        BeanUtil.activity = activity;
    }

    public static IWXAPI getIwxapi() {
        return iwxapi;
    }

    public static void setIwxapi(IWXAPI iwxapi) {
        BeanUtil.iwxapi = iwxapi;
    }

    public static ForrilyJavascriptInterface getForrilyJavascriptInterface() {
        return forrilyJavascriptInterface;
    }

    public static void setForrilyJavascriptInterface(ForrilyJavascriptInterface forrilyJavascriptInterface) {
        BeanUtil.forrilyJavascriptInterface = forrilyJavascriptInterface;
    }
}

/*
 * Starts a Tencent login for the given activity and hands every result to a QqBaseUiListener that
 * holds the shared JavaScript bridge.
 */
package com.lorlaro.tarot.auth;

import android.app.Activity;

import com.lorlaro.tarot.R;
import com.lorlaro.tarot.js.ForrilyJavascriptInterface;
import com.tencent.tauth.Tencent;

/**
 * QQ 登录组件，结果经 QqBaseUiListener 交给网页
 */
public class Qq {
    private final Activity activity;
    private final ForrilyJavascriptInterface forrilyJavascriptInterface;

    public Qq(Activity activity, ForrilyJavascriptInterface forrilyJavascriptInterface) {
        this.activity = activity;
        this.forrilyJavascriptInterface = forrilyJavascriptInterface;
    }

    public void login() {
        // Each login call creates a new Tencent instance from the app id string resource.
        Tencent tencent = Tencent.createInstance(activity.getString(R.string.qq_app_id), activity.getApplicationContext());
        // The login is posted to the UI thread, so login() can be called from a non-UI thread.
        activity.runOnUiThread(() -> tencent.login(activity, "all", new QqBaseUiListener(activity, forrilyJavascriptInterface)));
    }
}

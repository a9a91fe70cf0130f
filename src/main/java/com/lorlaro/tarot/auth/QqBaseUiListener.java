/*
 * Receives the result of a QQ SDK UI call and sends a non-empty JSON response to the web page
 * through the bridge's qqBack. It shows a short toast on cancel and only prints errors and other
 * values.
 */
package com.lorlaro.tarot.auth;

import android.app.Activity;
import android.widget.Toast;

import com.lorlaro.tarot.js.ForrilyJavascriptInterface;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QqBaseUiListener extends DefaultUiListener {
    private Activity activity;

    private ForrilyJavascriptInterface forrilyJavascriptInterface;

    public QqBaseUiListener(Activity activity, ForrilyJavascriptInterface forrilyJavascriptInterface) {
        this.activity = activity;
        this.forrilyJavascriptInterface = forrilyJavascriptInterface;
    }

    @Override
    public void onComplete(Object response) {
        if (null == response) {
            return;
        }
        JSONObject jsonResponse = (JSONObject) response;
        // An empty JSON object counts as no response, so the page's qqBack runs only when the
        // object has at least one key.
        if (null != jsonResponse && jsonResponse.length() == 0) {
            return;
        }
        System.out.println(jsonResponse.toString());
        // The JSON text is passed unquoted, so the page receives it as an object literal argument.
        forrilyJavascriptInterface.qqBack(jsonResponse.toString());
    }

    protected void doComplete(JSONObject values) {
        System.out.println(values);
    }

    @Override
    public void onError(UiError e) {
        System.out.println(e);
    }

    @Override
    public void onCancel() {
        Toast.makeText(activity, "cancel", Toast.LENGTH_SHORT).show();
    }
}

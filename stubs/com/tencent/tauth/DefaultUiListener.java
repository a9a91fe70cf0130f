/*
 * Stand-in for QQ's open SDK: the listener that Tencent.login answers.
 */
package com.tencent.tauth;

public class DefaultUiListener {
    public void onComplete(Object response) {
    }

    public void onError(UiError e) {
    }

    public void onCancel() {
    }
}

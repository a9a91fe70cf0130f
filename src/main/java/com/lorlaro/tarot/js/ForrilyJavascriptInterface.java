/*
 * Links a WebView page with native code in both directions. Page script calls the methods marked
 * @JavascriptInterface to show toasts, read the status-bar height, start the Qq or Wx login, show
 * an ad or open the update dialog. Native code answers through callVueJS, which runs a script
 * string in the same WebView. The Qq and Wx components are set after construction, and qqLogin and
 * wxLogin need them set first.
 */
package com.lorlaro.tarot.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.lorlaro.tarot.Constants;
import com.lorlaro.tarot.auth.Qq;
import com.lorlaro.tarot.auth.Wx;
import com.lorlaro.tarot.dialog.UpdaterDialog;
import com.lorlaro.tarot.utils.AndroidScreenUtil;

public class ForrilyJavascriptInterface {
    private WebView webView;
    private Activity activity;
    private Qq qq;
    private Wx wx;

    /**
     * 设置微信登录组件
     * @param wx 微信登录组件
     */
    public void setWx(Wx wx) {
        this.wx = wx;
    }
    /**
     * 设置QQ登录组件
     * @param qq QQ登录组件
     */
    public void setQq(Qq qq) {
        this.qq = qq;
    }

    public ForrilyJavascriptInterface(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void toast(String str) {
        Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public int getStatusHeight() {
        // Gives page script the height that AndroidScreenUtil reports for this activity.
        return AndroidScreenUtil.getStatusBarHeight(activity);
    }

    @JavascriptInterface
    public void sayHello(String str) {
        Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void sayHi() {
        Toast.makeText(activity , "you say hi", Toast.LENGTH_SHORT).show();
        callVueJS("jsAlert()");
    }

    @JavascriptInterface
    public void qqLogin() {
        qq.login();
    }

    @JavascriptInterface
    public void wxLogin() {
        wx.login();
    }

    @JavascriptInterface
    public void showAd() {
        Constants.forrilyAdHandler.showAd();
    }

    @JavascriptInterface
    public void checkUpdate() {
        // Bridge methods run on a WebView background thread, so the dialog is built and shown on
        // the UI thread.
        activity.runOnUiThread(() -> new UpdaterDialog(activity).show());
    }

    public void callVueJS(final String js) {
        // Posting to the WebView moves loadUrl onto the UI thread, since callers such as sayHi run
        // on the bridge thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(String.format("javascript:%s", js));
            }
        });
    }

    public void qqBack(String args) {
        // args is inserted as is and must already be valid script, e.g. {"a":1} becomes
        // qqBack({"a":1}).
        callVueJS(String.format("qqBack(%s)", args));
    }

    public void wxCode(String args) {
        // The value is wrapped in single quotes so the page gets a string: a code abc becomes
        // wxCode('abc').
        callVueJS(String.format("wxCode('%s')", args));
    }

    public void adBack(String code) {
        callVueJS(String.format("adBack('%s')", code));
    }
}

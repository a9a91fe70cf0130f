/*
 * Hosts a full-screen WebView that loads the local user_home.html asset and connects it to native
 * code through one ForrilyJavascriptInterface, which scripts see as "forrily". The bridge gets a
 * Qq and a Wx login helper and is also stored in BeanUtil, so WXEntryActivity can later pass a
 * login code to the same bridge. Constants.forrilyAdHandler is set to a loader that shows a reward
 * video on the UI thread and reports the result back through the bridge.
 */
package com.lorlaro.tarot.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlaro.tarot.Constants;
import com.lorlaro.tarot.R;
import com.lorlaro.tarot.auth.Qq;
import com.lorlaro.tarot.auth.Wx;
import com.lorlaro.tarot.js.ForrilyJavascriptInterface;
import com.lorlaro.tarot.utils.BeanUtil;
import com.lorlaro.tarot.utils.CsjRewardVideoUtil;

/**
 * 个人中心：网页 + JS 接口
 */
public class UserHomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays content out behind the status bar with stable insets, so the page itself decides
        // how much space to leave at the top.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_user_home);

        WebView webView = findViewById(R.id.wv_user_home);
        webView.getSettings().setJavaScriptEnabled(true);
        ForrilyJavascriptInterface forrilyJavascriptInterface = new ForrilyJavascriptInterface(this, webView);
        forrilyJavascriptInterface.setQq(new Qq(this, forrilyJavascriptInterface));
        forrilyJavascriptInterface.setWx(new Wx());
        // addJavascriptInterface only applies to pages loaded after it, so this and the handler
        // setup come before loadUrl.
        webView.addJavascriptInterface(forrilyJavascriptInterface, "forrily");
        BeanUtil.setForrilyJavascriptInterface(forrilyJavascriptInterface);
        // 网页请求的激励视频，结果经 adBack 回传：1 看完，0 未看完
        Constants.forrilyAdHandler = () -> runOnUiThread(() -> new CsjRewardVideoUtil(this, new CsjRewardVideoUtil.MyReward() {
            @Override
            public void reward() {
            }

            @Override
            public void close(boolean isReward) {
                forrilyJavascriptInterface.adBack(isReward ? "1" : "0");
            }
        }).loadAd("CSJ_REWARD_VIDEO_CODE_ID"));
        webView.loadUrl("file:///android_asset/user_home.html");
    }
}

package com.lorlaro.tarot.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.lorlaro.tarot.R;
import com.lorlaro.tarot.auth.QqBaseUiListener;
import com.lorlaro.tarot.js.ForrilyJavascriptInterface;
import com.lorlaro.tarot.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class UserHomeActivityTest {
    private final UserHomeActivity home;
    private final ShadowWebView page;
    private final ForrilyJavascriptInterface bridge;

    public UserHomeActivityTest() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_user).performClick();
        home = Robolectric.buildActivity(UserHomeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        page = shadowOf((WebView) home.findViewById(R.id.wv_user_home));
        bridge = (ForrilyJavascriptInterface) page.getJavascriptInterface("forrily");
    }

    private String sentToPage() {
        shadowOf(getMainLooper()).idle();
        return page.getLastLoadedUrl();
    }

    @Test
    public void opensTheShippedPageWhoseButtonsCallTheBridge() throws Exception {
        assertEquals("file:///android_asset/user_home.html", page.getLastLoadedUrl());
        assertTrue(((WebView) home.findViewById(R.id.wv_user_home)).getSettings().getJavaScriptEnabled());
        try (InputStream in = home.getAssets().open("user_home.html")) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            for (String call : new String[]{"toast(", "sayHello(", "sayHi()", "getStatusHeight()", "qqLogin()", "wxLogin()", "showAd()", "checkUpdate()"}) {
                assertTrue(call, html.contains("forrily." + call));
            }
            for (String answer : new String[]{"jsAlert()", "qqBack(data)", "wxCode(code)", "adBack(code)"}) {
                assertTrue(answer, html.contains("function " + answer));
            }
        }
    }

    @Test
    public void toastsGreetingsAndStatusHeight() {
        bridge.toast("今日宜抽牌");
        assertEquals("今日宜抽牌", ShadowToast.getTextOfLatestToast());
        bridge.sayHello("你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        bridge.sayHi();
        assertEquals("you say hi", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:jsAlert()", sentToPage());
        int id = home.getResources().getIdentifier("status_bar_height", "dimen", "android");
        assertEquals(home.getResources().getDimensionPixelSize(id), bridge.getStatusHeight());
        assertTrue(bridge.getStatusHeight() > 0);
    }

    @Test
    public void qqLoginHandsTheAnswerToThePage() throws Exception {
        bridge.qqLogin();
        String sent = sentToPage();
        assertTrue(sent, sent.startsWith("javascript:qqBack({") && sent.endsWith("})"));
        JSONObject answer = new JSONObject(sent.substring("javascript:qqBack(".length(), sent.length() - 1));
        assertEquals(32, answer.getString("openid").length());
        assertEquals(32, answer.getString("access_token").length());

        QqBaseUiListener listener = new QqBaseUiListener(home, bridge);
        listener.onComplete(null);
        listener.onComplete(new JSONObject());
        assertEquals(sent, sentToPage());
        listener.onCancel();
        assertEquals("cancel", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wxLoginSendsItsRequestAndAnOkAnswerHandsTheCodeToThePage() {
        bridge.wxLogin(); // no WeChat app here: sendReq returns false
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertTrue(entry.isFinishing());
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancelled);
        assertEquals("file:///android_asset/user_home.html", sentToPage());
        SendAuth.Resp ok = new SendAuth.Resp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        ok.code = "081Abc";
        entry.onResp(ok);
        assertEquals("javascript:wxCode('081Abc')", sentToPage());
    }

    @Test
    public void showAdTellsThePageWhetherTheVideoWasWatched() {
        bridge.showAd();
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("javascript:adBack('1')", sentToPage());
        bridge.showAd();
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("javascript:adBack('0')", sentToPage());
    }
}

/*
 * Receives the intent that comes back for the IWXAPI, lets the SDK dispatch it to onReq or onResp,
 * and then finishes at once without showing a layout. Only a SendAuth response with ERR_OK passes
 * its code to the bridge stored in BeanUtil; cancelled or failed logins and other responses are
 * dropped. BeanUtil's IWXAPI and bridge must be set before this activity starts.
 */
package com.lorlaro.tarot.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.lorlaro.tarot.utils.BeanUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调：登录成功时把 code 交给网页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BeanUtil.getIwxapi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            BeanUtil.getForrilyJavascriptInterface().wxCode(((SendAuth.Resp) resp).code);
        }
    }
}

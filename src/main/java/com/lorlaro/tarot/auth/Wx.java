/*
 * Sends an auth request with scope snsapi_userinfo through BeanUtil's IWXAPI, which must be set
 * before this runs; WXEntryActivity receives the answer.
 */
package com.lorlaro.tarot.auth;

import com.lorlaro.tarot.utils.BeanUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 微信登录组件，结果经 WXEntryActivity 交给网页
 */
public class Wx {

    public void login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        BeanUtil.getIwxapi().sendReq(req);
    }
}

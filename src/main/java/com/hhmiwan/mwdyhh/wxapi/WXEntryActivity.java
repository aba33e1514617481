/*
 * Receives WeChat's callbacks and turns each one into an EventBus event, then closes itself. A
 * sign-in answer becomes a NamePair: the auth code with an empty message on success, or an empty
 * code with the error text on failure. A share answer becomes a CodeHolder that carries the raw
 * errCode. Requests, answers of any other type, and intents the SDK does not take all just finish
 * the activity.
 */
package com.hhmiwan.mwdyhh.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrivel.mwbox.app.App;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import app.message.CodeHolder;
import app.message.NamePair;

/**
 * WeChat's callback screen: a sign-in answer becomes the NamePair(code, message) the launcher waits for, a share
 * answer the CodeHolder(status) the share screens wait for.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, App.getInstance().getWechatAppId(), false);
        // handleIntent returns false when the intent is not a WeChat callback, and the screen then
        // closes at once.
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest callback rather than the one
        // that first started the screen.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new NamePair(((SendAuth.Resp) resp).code, ""));
            } else {
                // When WeChat gives no error text, a fixed fallback message is used, so the
                // failure message is never empty.
                EventBus.getDefault().post(new NamePair("", TextUtils.isEmpty(resp.errStr) ? "微信授权失败" : resp.errStr));
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // Every share outcome, including cancel and failure, is posted with WeChat's errCode
            // for the share screens to read.
            EventBus.getDefault().post(new CodeHolder(resp.errCode));
        }
        finish();
    }
}

/*
 * Receives the WeChat SDK's reply to a login request and passes the outcome to LoginTool. When the
 * activity is created, and again on each new intent, an IWXAPI built from LoginTool's app id
 * parses the intent and calls back onReq or onResp. For an auth response, success stores the
 * returned code through LoginTool.setAuthor, and failure reports errCode and errStr to the
 * registered LoginCallback. Optional operator logging runs before either branch. The activity
 * finishes after any response.
 */
package com.easy.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.common.operator.entity.BusinessName;
import com.common.operator.entity.ModuleName;
import com.common.operator.utils.OperatorLogUtil;
import com.common.theone.pay.R;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXLoginActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXLoginActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_sdk_result);

        api = WXAPIFactory.createWXAPI(this, LoginTool.getInstance().getWxAppId());

        api.handleIntent(getIntent(), this);
        Log.e(TAG, "Login, oonCreate");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see this delivery rather than
        // the one that created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq req) {
        Log.e(TAG, "Login, onReq = " + req);
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e(TAG, "Login, errCode = " + resp.errCode);

        // Responses of any other type skip straight to finish.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (LoginTool.isSupportLog()) {
                // Logging errors are caught here so they cannot stop the result handling below.
                try {
                    String result = "";
                    if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                        result = "微信登录页面成功";
                    } else {
                        result = "微信登录页面失败";
                    }
                    // This request object is only serialized into the log entry; nothing here
                    // sends it.
                    SendAuth.Req sendAuthReq = new SendAuth.Req();
                    sendAuthReq.scope = "snsapi_userinfo";
                    sendAuthReq.state = "wechat_sdk_demo_test";
                    Gson gson = new Gson();
                    OperatorLogUtil.sendLog("IWXAPI.sendReq",
                        ModuleName.LOGIN,
                        BusinessName.WX_LOGIN_OPEN,
                        "调用微信SDK的登录API",
                        gson.toJson(sendAuthReq),
                        gson.toJson(resp), result, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The cast holds because the type check above admits only SendAuth responses.
                final String code = ((SendAuth.Resp) resp).code;
                LoginTool.getInstance().setAuthor(code);
            } else {
                // With no callback registered, a failed login is dropped without notice.
                if (LoginTool.getInstance().getLoginCallback() != null) {
                    LoginTool.getInstance().getLoginCallback().onFail(resp.errCode + "", resp.errStr);
                }
            }
        }

        finish();
    }
}

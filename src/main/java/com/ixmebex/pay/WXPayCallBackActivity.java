/*
 * Receives WeChat's result intent, both when the screen starts and when it is reopened. It
 * forwards only pay responses to Payment and closes after an answer.
 */
package com.ixmebex.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * A short-lived screen that hands WeChat's pay answer to Payment and finishes.
 */
public class WXPayCallBackActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayCallBackActivity";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id comes from the last payWx call in this process.
        api = WXAPIFactory.createWXAPI(this, Payment.getInstance().getWxAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback when the screen is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "pay errCode = " + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Payment.getInstance().onWxPayResp(resp);
        }
        // Finishes after every response type, not only pay answers.
        finish();
    }
}

package com.ixmebex.pay;

import android.content.Context;
import android.util.Log;

import com.common.theone.https.entity.ResultBean;
import com.ixmebex.pay.entity.PayStatusBean;
import com.ixmebex.pay.entity.WxOrderBean;
import com.ixmebex.pay.listeners.PayCallback;
import com.ixmebex.pay.listeners.PayInfoCallback;
import com.ixmebex.pay.net.ApiRetrofit;
import com.ixmebex.pay.ui.DrawbackActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The pay SDK: the goods on sale, WeChat pay and the refund page. A WeChat order is created by the
 * server and paid in the WeChat app; when WeChat answers (WXPayCallBackActivity), the server is
 * asked whether the order is paid, and only its answer makes the payment a success. Callbacks run
 * on the main thread.
 */
public class Payment {
    private static final String TAG = "Payment";
    /** payType of a WeChat order (1 is Alipay). */
    private static final String PAY_TYPE_WX = "2";

    private static Payment instance;
    private PayCallback payCallback;
    private String wxAppId;
    private String outTradeNo;

    public static Payment getInstance() {
        if (instance == null) {
            instance = new Payment();
        }
        return instance;
    }

    public PayCallback getPayCallback() {
        return payCallback;
    }

    String getWxAppId() {
        return wxAppId;
    }

    public void findAllGoods(String appId, final PayInfoCallback callback) {
        call(ApiRetrofit.getInstance().findAllGoods(appId), result -> {
            if (result.getCode() == 0 && result.getData() != null) {
                callback.onPayGoods(result.getData());
            } else {
                callback.onError(result.getCode(), String.valueOf(result.getMsg()));
            }
        }, e -> callback.onError(-1, String.valueOf(e.getMessage())));
    }

    /**
     * Creates a WeChat order for the goods and hands it to WeChat. The fourth argument is not
     * used.
     */
    public void payWx(Context context, String wxAppId, String goodsId, String extra, final PayCallback callback) {
        this.payCallback = callback;
        this.wxAppId = wxAppId;
        final IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), wxAppId, true);
        api.registerApp(wxAppId);
        call(ApiRetrofit.getInstance().wxOrder(goodsId, PAY_TYPE_WX), (ResultBean<WxOrderBean> result) -> {
            WxOrderBean order = result.getData();
            if (result.getCode() != 0 || order == null) {
                callback.onFail(result.getCode() + "", String.valueOf(result.getMsg()));
                return;
            }
            outTradeNo = order.getOutTradeNo();
            callback.onCreateOrder(outTradeNo);
            PayReq req = new PayReq();
            req.appId = order.getAppId();
            req.partnerId = order.getPartnerId();
            req.prepayId = order.getPrepayId();
            req.packageValue = order.getPackageValue();
            req.nonceStr = order.getNonceStr();
            req.timeStamp = order.getTimeStamp();
            req.sign = order.getSign();
            boolean sent = api.sendReq(req);
            Log.d(TAG, "payWx sendReq: " + sent);
        }, e -> callback.onFail("-1", String.valueOf(e.getMessage())));
    }

    /**
     * WeChat's answer to the pay request: on ERR_OK the server tells whether the order is paid.
     */
    void onWxPayResp(BaseResp resp) {
        final PayCallback callback = payCallback;
        if (callback == null) {
            return;
        }
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            callback.onFail(resp.errCode + "", String.valueOf(resp.errStr));
            return;
        }
        final String order = outTradeNo;
        call(ApiRetrofit.getInstance().getUserPayStatus(order), (PayStatusBean status) -> {
            if (status.getCode() == 0 && status.getData() == 0) {
                callback.onSuccess(order);
            } else {
                callback.onFail(status.getData() + "", "订单未支付");
            }
        }, e -> callback.onFail("-1", String.valueOf(e.getMessage())));
    }

    public void refund(Context context) {
        DrawbackActivity.start(context, false, false);
    }

    private static <T> void call(Observable<T> observable, final Consumer<T> onNext, final Consumer<Throwable> onError) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }
}

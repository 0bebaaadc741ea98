/*
 * Shows a QR code for a payment link and polls the server for that order's payment status until it
 * is paid, the wait runs out, or the screen closes. Callers build the launch Intent with
 * newIntent, and onCreate reads its extras, sets the title by type and draws the code. Each
 * onResume cancels any pending or in-flight query and starts a fresh chain. In that chain,
 * getPayStatus counts an attempt and posts mPayStatusTask two seconds later. Each response or
 * error then reports success, schedules the next attempt, or shows a timeout and finishes, and
 * queryCount is shared by every chain and never reset.
 */
package com.ixmebex.pay.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.common.theone.pay.R;
import com.ixmebex.pay.Payment;
import com.ixmebex.pay.entity.PayStatusBean;
import com.ixmebex.pay.net.ApiRetrofit;
import com.ixmebex.pay.utils.DensityUtil;
import com.ixmebex.pay.utils.QRCodeUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PayQRDialogActivity extends AppCompatActivity {

    private ImageView ivClose;
    private ImageView ivQRCode;
    private TextView tvtitle;
    /**
     * Bound to the main looper, so the delayed status task and everything it touches run on the UI
     * thread; onDestroy clears it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private String outTradeNo;
    /**
     * Attempts made during this activity's lifetime; both response paths check it against the
     * limit of 30.
     */
    private int queryCount = 0;
    /**
     * Latest status-request subscription, disposed on resume and destroy so a stale response
     * cannot act on the activity.
     */
    private Disposable mDisposable;

    /**
     * The extra keys here must match the ones onCreate reads.
     */
    public static Intent newIntent(Context context, int type, String qrUrl, String outTradeNo) {
        Intent intent = new Intent(context, PayQRDialogActivity.class);
        intent.putExtra("qrUrl", qrUrl);
        intent.putExtra("outTradeNo", outTradeNo);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_qr);
        ivClose = findViewById(R.id.iv_close);
        ivQRCode = findViewById(R.id.iv_qr_code);
        tvtitle = findViewById(R.id.tv_title);
        if (getIntent() != null) {
            String qrUrl = getIntent().getStringExtra("qrUrl");
            int type = getIntent().getIntExtra("type", 0);
            outTradeNo = getIntent().getStringExtra("outTradeNo");
            Log.d("mPayStatusTask", "outTradeNo: " + outTradeNo);
            // Only type 1 selects the first title; any other value, including 0 when the extra is
            // absent, falls to the second.
            if (type == 1) {
                tvtitle.setText("请打开支付宝扫码支付");
            } else {
                tvtitle.setText("请打开微信扫码支付");
            }

            // 260 dp converted to pixels gives a square bitmap that scales with screen density; an
            // empty or null link leaves the image view blank.
            int dimensionPixelSize = DensityUtil.dp2px(this, 260);

            if (!TextUtils.isEmpty(qrUrl)) {
                Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(qrUrl, dimensionPixelSize, dimensionPixelSize);
                ivQRCode.setImageBitmap(qrCodeBitmap);
            }
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * The attempt is counted before scheduling, so the first query after onResume runs with
     * queryCount 1. After thirty non-zero answers queryCount is 30 and the next check times out,
     * about a minute of two-second delays in all.
     */
    private void getPayStatus() {
        queryCount++;
        mHandler.postDelayed(mPayStatusTask, 2000L);
    }

    Runnable mPayStatusTask = new Runnable() {
        @Override
        public void run() {
            // With no order number nothing is requested and no further attempt is posted, so
            // polling simply stops.
            if (!TextUtils.isEmpty(outTradeNo)) {
                // The request runs on the IO scheduler and its callbacks arrive on the main
                // thread, where the Toast, finish and handler posts belong.
                ApiRetrofit.getInstance().getUserPayStatus(outTradeNo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<PayStatusBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                mDisposable = d;

                            }

                            @Override
                            public void onNext(PayStatusBean orderDetailPayStatusBean) {
                                // A data value of 0 means paid, and any other value counts as not
                                // yet paid. If no callback is registered, the early return skips
                                // finish, so the screen stays open and no further query is
                                // scheduled.
                                if (orderDetailPayStatusBean.getData() == 0) {
                                    // 支付成功，通知回调
                                    if (Payment.getInstance().getPayCallback()==null) return;
                                    Payment.getInstance().getPayCallback().onSuccess(outTradeNo);
                                } else {
                                    // Returning here keeps the screen open while the next attempt
                                    // waits; only success or timeout reach finish below.
                                    if (queryCount < 30) {
                                        getPayStatus();
                                        return;
                                    } else {
                                        Toast.makeText(PayQRDialogActivity.this, "等待超时，请重新支付", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                finish();
                            }

                            // An error schedules another query until the limit is reached.
                            @Override
                            public void onError(Throwable e) {
                                if (queryCount < 30) {
                                    getPayStatus();
                                } else {
                                    Toast.makeText(PayQRDialogActivity.this, "等待超时，请重新支付", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending post, including a queued status task, so none runs
        // after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (mDisposable != null) mDisposable.dispose();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancelling the pending task and the in-flight request first keeps a single polling chain
        // even when the user returns several times; each resume starts a new query two seconds
        // later.
        mHandler.removeCallbacks(mPayStatusTask);
        if (mDisposable != null) mDisposable.dispose();
        getPayStatus();
    }
}

/*
 * Tests the goods listing, WeChat pay, QR pay and refund flows of the Payment singleton on
 * Robolectric against StubServer. setUp starts the SDK. One PayCallback appends each outcome as a
 * line of text to payEvents, so every flow is checked by the order and wording of those lines.
 * WeChat's reply is simulated by handing a PayResp to WXPayEntryActivity. The server's paid state
 * changes only through StubServerTesting.setPaid.
 */
package com.ixmebex.pay;

import static com.ixmebex.SdkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;

import com.common.theone.pay.R;
import com.ixmebex.SdkTestSupport;
import com.ixmebex.pay.dialog.PayQRDialogActivity;
import com.ixmebex.pay.entity.GoodsBean;
import com.ixmebex.pay.listeners.PayCallback;
import com.ixmebex.pay.listeners.PayInfoCallback;
import com.ixmebex.pay.ui.DrawbackActivity;
import com.telrelia.mirrorhelper.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.StubServerTesting;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The outcome log for one test holds lines such as "order <id>", "paid <id>" or "fail <code>".
     * onQrOrder adds nothing to it.
     */
    private final List<String> payEvents = new ArrayList<>();
    private final PayCallback payCallback = new PayCallback() {
        @Override
        public void onSuccess(String order) {
            payEvents.add("paid " + order);
        }

        @Override
        public void onFail(String code, String msg) {
            payEvents.add("fail " + code);
        }

        @Override
        public void onCreateOrder(String order) {
            payEvents.add("order " + order);
        }

        @Override
        public void onQrOrder(String order, Bitmap qrCode) {
        }
    };

    @Before
    public void setUp() {
        SdkTestSupport.startSdk(app);
    }

    @Test
    public void goodsOfAGroupAndAnUnknownGroupRefused() {
        AtomicReference<Object> result = new AtomicReference<>();
        PayInfoCallback callback = new PayInfoCallback() {
            @Override
            public void onPayGoods(List<GoodsBean> goodsList) {
                result.set(goodsList);
            }

            @Override
            public void onError(int code, String msg) {
                result.set(code);
            }
        };
        // Group 699 must list three goods, with the first one preselected.
        Payment.getInstance().findAllGoods("699", callback);
        await(() -> result.get() != null);
        List<GoodsBean> goods = (List<GoodsBean>) result.get();
        assertEquals(3, goods.size());
        assertEquals("699", goods.get(0).getGroupId());
        assertTrue(goods.get(0).getSelectedFlag());

        result.set(null);
        Payment.getInstance().findAllGoods("no-such-group", callback);
        await(() -> result.get() != null);
        // An unknown group must come back through onError with a non-zero code.
        assertNotEquals(0, result.get());
    }

    /**
     * Starts a WeChat order and returns the first event: "order <id>" on success or "fail <code>"
     * when refused. Callers clear payEvents first, so index 0 belongs to this order.
     */
    private String createOrder(String goodsId) {
        Payment.getInstance().payWx(app, "YOUR_WX_APP_ID", goodsId, "", payCallback);
        await(() -> !payEvents.isEmpty());
        return payEvents.get(0);
    }

    @Test
    public void weChatPayEndsUnpaidWhenTheServerHasNoPayment() {
        String order = createOrder("69901");
        assertTrue(order.startsWith("order T"));
        // WeChat answers "ok"; only the server can tell that the order is paid, and it is not
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp resp = new PayResp();
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        // The order check is asynchronous. "fail 1" is the outcome for an order the server holds
        // as unpaid.
        await(() -> payEvents.size() > 1);
        assertEquals("fail 1", payEvents.get(1));

        // paid (only a test can pay): the same answer now ends in success
        payEvents.clear();
        // Strips the "order " prefix to get the bare id; for example, "order T123" gives "T123".
        String paid = createOrder("69902").substring("order ".length());
        StubServerTesting.setPaid(StubServer.startForTests(), paid);
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(new PayResp());
        await(() -> payEvents.size() > 1);
        assertEquals("paid " + paid, payEvents.get(1));

        payEvents.clear();
        // Unknown goods fail at order creation, before any WeChat step.
        assertTrue(createOrder("no-such-goods").startsWith("fail "));
    }

    @Test
    public void qrPayPollsTheOrderThirtyTimesThenTimesOut() {
        String order = createOrder("70101").substring("order ".length());
        // The dialog is opened with 2, a payment URL built from the order id, and the id itself.
        // The QR image must be drawn as soon as setup ends.
        PayQRDialogActivity qr = Robolectric.buildActivity(PayQRDialogActivity.class,
                PayQRDialogActivity.newIntent(app, 2, "weixin://wxpay/bizpayurl?pr=" + order, order)).setup().get();
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable());
        // each poll waits 2 s on the main looper, then asks the server, whose answer comes back there
        await(() -> {
            // Each pass advances the looper clock by 2 s, so the next poll fires without real
            // waiting. The loop ends once the dialog gives up and finishes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return qr.isFinishing();
        });
        // After the timeout toast, payEvents must still hold only the order line, so a timeout
        // does not call onFail.
        assertEquals("等待超时，请重新支付", ShadowToast.getTextOfLatestToast());
        assertEquals(1, payEvents.size());
    }

    @Test
    public void refundOpensTheRefundPageOfTheRecommendConfig() {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // refund starts DrawbackActivity from the given activity, and Robolectric records the
        // start instead of launching it.
        Payment.getInstance().refund(mine);
        Intent started = shadowOf(mine).getNextStartedActivity();
        assertEquals(DrawbackActivity.class.getName(), started.getComponent().getClassName());
        DrawbackActivity page = Robolectric.buildActivity(DrawbackActivity.class, started).setup().get();
        // The WebView's last loaded URL must be the refund page taken from the recommend config.
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("static/refund.html"));
    }
}

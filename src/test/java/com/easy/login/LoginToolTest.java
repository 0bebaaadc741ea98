/*
 * Exercises LoginTool's WeChat login, user info, logout and one-key login on Robolectric against
 * StubServer. setUp starts the SDK through SdkTestSupport and configures LoginTool with WeChat
 * credentials before each test. WeChat's side is played by handing a SendAuth.Resp to
 * WXEntryActivity.onResp. SdkTestSupport.await then pumps the main looper until a callback fills
 * the shared result. The token from a login is put into ConfigUtils before user-info calls.
 */
package com.easy.login;

import static com.ixmebex.SdkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.common.theone.utils.ConfigUtils;
import com.easy.login.entity.LoginData;
import com.easy.login.entity.LogoutData;
import com.easy.login.entity.UserInfo;
import com.easy.login.listeners.LoginCallback;
import com.easy.login.listeners.LogoutCallback;
import com.easy.login.listeners.UserCallback;
import com.easy.login.umeng.UmLoginCallBack;
import com.easy.login.umeng.UmengConfig;
import com.ixmebex.SdkTestSupport;
import com.telrelia.mirrorhelper.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.umverify.ResultCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginToolTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One slot is shared by every callback. Success stores the data object and failure stores the
     * code String, so tests tell the two apart by type. The slot is cleared before each call so
     * that await waits for the new answer.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void setUp() {
        SdkTestSupport.startSdk(app);
        LoginTool.getInstance().init(app, new LoginTool.Builder()
                .setWxAppId("YOUR_WX_APP_ID").setWxAppSecret("YOUR_WX_APP_SECRET"));
    }

    /** loginByWx, then WeChat answers WXEntryActivity with a code. */
    private Object loginWithWeChatCode(String code) {
        result.set(null);
        LoginTool.getInstance().loginByWx(new LoginCallback() {
            @Override
            public void onSuccess(LoginData data) {
                result.set(data);
            }

            @Override
            public void onFail(String code, String msg) {
                result.set(code);
            }
        });
        // loginByWx runs first, so a callback is pending when WXEntryActivity receives the
        // response. onResp then passes the code on and finishes the activity.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        // The code exchange runs off the main thread, so its answer only shows up once the main
        // looper is pumped.
        await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void weChatCodeBecomesServerLoginAndCodeIsUsedOnlyOnce() {
        // A nanoTime suffix gives each test a code that has not been used before, because a code
        // is accepted only once.
        String code = "code-" + System.nanoTime();
        LoginData login = (LoginData) loginWithWeChatCode(code);
        assertFalse(login.getLoginToken().isEmpty());
        assertTrue(login.getUserInfo().getNickName().startsWith("微信用户"));
        // WeChat refuses a code a second time; its errcode reaches the callback
        assertEquals("40163", loginWithWeChatCode(code));
    }

    @Test
    public void userInfoNeedsTheLoginAndLogoutEndsIt() {
        // The login token is stored in ConfigUtils because getUserInfo answers for the stored
        // token.
        ConfigUtils.updateUserToken(((LoginData) loginWithWeChatCode("code-" + System.nanoTime())).getLoginToken());
        result.set(null);
        LoginTool.getInstance().getUserInfo(userCallback());
        await(() -> result.get() != null);
        UserInfo user = (UserInfo) result.get();
        assertTrue(user.getNickName().startsWith("微信用户"));
        // A newly logged-in WeChat user is not a member.
        assertFalse(user.getMemberFlag());

        result.set(null);
        LoginTool.getInstance().logout(new LogoutCallback() {
            @Override
            public void onSuccess(LogoutData data) {
                result.set(data);
            }

            @Override
            public void onFail(String code, String msg) {
                result.set(code);
            }
        });
        await(() -> result.get() != null);
        // Logout answers with a default token, which the test stores as the current token next.
        String defaultToken = ((LogoutData) result.get()).getDefaultToken();
        assertNotNull(defaultToken);

        ConfigUtils.updateUserToken(defaultToken);
        result.set(null);
        LoginTool.getInstance().getUserInfo(userCallback());
        await(() -> result.get() != null);
        // With the default token, getUserInfo must fail, so the callback stores a code String
        // instead of a UserInfo.
        assertTrue(result.get() instanceof String);
    }

    @Test
    public void oneKeyLoginPageReportsThatOneKeyLoginIsUnavailable() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // loginByUmeng must report onError with the SDK's unavailable code and message, which the
        // callback joins with a space.
        LoginTool.getInstance().loginByUmeng(host, new UmengConfig.Builder().create(), new UmLoginCallBack() {
            @Override
            public void onSuccess(LoginData loginData) {
                result.set(loginData);
            }

            @Override
            public void onError(String errorMsg, String code) {
                result.set(code + " " + errorMsg);
            }

            @Override
            public void changeLogin() {
            }
        });
        await(() -> result.get() != null);
        assertEquals(ResultCode.CODE_ERROR_UNAVAILABLE + " " + ResultCode.MSG_ERROR_UNAVAILABLE, result.get());
    }

    /**
     * Builds a UserCallback that writes into the shared result the same way the login callback
     * does.
     */
    private UserCallback userCallback() {
        return new UserCallback() {
            @Override
            public void onSuccess(UserInfo user) {
                result.set(user);
            }

            @Override
            public void onFail(String code, String msg) {
                result.set(code);
            }
        };
    }
}

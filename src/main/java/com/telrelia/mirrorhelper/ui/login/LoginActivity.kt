/*
 * Signs the user in with WeChat through LoginTool, but only after the protocol checkbox is ticked.
 * initView configures LoginTool with the WeChat app credentials before any click can reach
 * toLogin, and it logs show events based on two intent flags set by actionStart. On success, the
 * token is stored in DataHelper and ConfigUtils, the config is fetched again, user info is posted
 * to the shared userViewModel, a "login_success" event is broadcast, and RESULT_OK is set before
 * the screen finishes. The other click handlers open the privacy and agreement pages in
 * WebViewActivity.
 */
package com.telrelia.mirrorhelper.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.common.theone.interfaces.common.factory.ConfigFactory
import com.common.theone.utils.ConfigUtils
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.base.BaseActivity
import com.telrelia.mirrorhelper.databinding.ActivityLoginBinding
import com.telrelia.mirrorhelper.ui.vip.VipActivity
import com.telrelia.mirrorhelper.ui.web.WebViewActivity
import com.telrelia.mirrorhelper.userViewModel
import com.telrelia.mirrorhelper.util.DataHelper
import com.telrelia.mirrorhelper.util.EventUtil
import com.easy.login.LoginTool
import com.easy.login.entity.LoginData
import com.easy.login.listeners.LoginCallback
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.utils.ToastUtils

/**
 * @desc 登录页面
 */
class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    companion object {
        private const val IS_TO_VIP = "isToVip"

        /**
         * Both flags default to false, and this activity reads them only to decide which analytics
         * events fire on show and on success.
         */
        fun actionStart(context: Context, isToVip: Boolean = false,fromLeadingPage: Boolean = false) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(IS_TO_VIP, isToVip)
            intent.putExtra("from_leading_page", fromLeadingPage)
            context.startActivity(intent)
        }
    }

    private val layoutId = R.layout.activity_login

    /**
     * Read from the intent on first access, falling back to false when the extra is absent.
     */
    private val isToVip: Boolean by lazy { intent.getBooleanExtra(IS_TO_VIP, false) }

    private val fromLeadingPage: Boolean by lazy { intent.getBooleanExtra("from_leading_page", false) }

    val viewModel: LoginViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[LoginViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        binding.click = ClickProxy()
        val builder = LoginTool.Builder()
        builder
            .setWxAppId("YOUR_WX_APP_ID") // 注册在微信开放平台的appId
            .setWxAppSecret("YOUR_WX_APP_SECRET") // 注册在微信开放平台的appSecret
        // LoginTool must be initialised before loginByWx runs; doing it in initView puts the
        // builder's config in place before the user can tap login.
        LoginTool.getInstance().init(this, builder)

        if (isToVip){
            EventUtil.onEvent(this,"vip_login_show")
        }

        if (fromLeadingPage){
            EventUtil.onEvent(this,"pay_leading_page_login_show")
        }

    }

    inner class ClickProxy {
        fun toLogin() {
            // If the box is unchecked, the method shows a toast and returns without starting any
            // login.
            if (!binding.cbProtocol.isChecked) {
                ToastUtils.showToast(this@LoginActivity, "请先阅读并同意《隐私政策》与《用户协议》！")
                return
            }

            LoginTool.getInstance().loginByWx(object : LoginCallback {
                override fun onSuccess(loginData: LoginData?) {
                    // The token is saved and passed to ConfigUtils before the config fetch is
                    // started; that fetch has a null callback, so nothing here waits for its
                    // result.
                    DataHelper.setToken(loginData?.loginToken)
                    ConfigUtils.updateUserToken(loginData?.loginToken)
                    ConfigFactory.getInstance().getConfig(null)
                    // postValue hands the update to the main thread, so it works whichever thread
                    // runs this callback.
                    userViewModel.mUserInfo.postValue(loginData?.userInfo)
                    ToastUtils.showToast(this@LoginActivity, "登录成功！")
                    LiveEventBus.get<Boolean>("login_success").post(true)
                    // The VIP screen that started this login goes on with the payment itself.
                    if (isToVip) {
                        EventUtil.onEvent(this@LoginActivity,"vip_login_success")
                    }
                    if (fromLeadingPage){
                        EventUtil.onEvent(this@LoginActivity,"pay_leading_page_login_success")
                    }
                    // Only a caller that started this screen for a result sees RESULT_OK;
                    // actionStart uses plain startActivity.
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                override fun onFail(code: String?, msg: String?) {
                    // Code "1" triggers a logout with no toast; any other code, including null,
                    // shows the failure toast and leaves the screen open.
                    if ("1" == code) {
                        LoginTool.getInstance().logout(null)
                    } else {
                        ToastUtils.showToast(this@LoginActivity, "登录失败！")
                    }
                }
            })
        }

        fun toPrivacy() {
            // The URL comes from ConfigUtils, and the page title is fixed for each handler.
            val privateUrl = ConfigUtils.getPrivateUrl()
            WebViewActivity.newInstance(this@LoginActivity, "隐私政策", privateUrl)
        }

        fun toUserAgreement() {
            val agreementUrl = ConfigUtils.getAgreementUrl()
            WebViewActivity.newInstance(this@LoginActivity, "用户协议", agreementUrl)
        }

    }

}

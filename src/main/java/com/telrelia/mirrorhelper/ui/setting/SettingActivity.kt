/*
 * Settings screen with two ways to leave the account: a plain logout confirmed through a message
 * dialog, and a second path confirmed through a fragment dialog. Both run the same sequence. They
 * ask the login library to log out, then on success clear the stored token and the shared user
 * info and switch the config layer to the default token returned by the logout. They then refetch
 * the config and close the screen whether that fetch succeeds or fails. A failed logout only logs
 * the message and leaves the screen open.
 */
package com.telrelia.mirrorhelper.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.common.theone.interfaces.common.factory.ConfigFactory
import com.common.theone.interfaces.common.factory.FactoryCallBack
import com.common.theone.utils.ConfigUtils
import com.common.theone.utils.log.LogUtils
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.base.BaseActivity
import com.telrelia.mirrorhelper.databinding.ActivitySettingBinding
import com.telrelia.mirrorhelper.dialog.AlterDialog
import com.telrelia.mirrorhelper.dialog.AlterOutDialog
import com.telrelia.mirrorhelper.userViewModel
import com.telrelia.mirrorhelper.util.DataHelper
import com.easy.login.LoginTool
import com.easy.login.entity.LogoutData
import com.easy.login.listeners.LogoutCallback

class SettingActivity : BaseActivity<ActivitySettingBinding>() {

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }

    /**
     * One dialog instance per activity; toOut sets its listener again on each call, replacing the
     * previous one.
     */
    private val mAlterOutDialog: AlterOutDialog by lazy {
       AlterOutDialog.newInstance()
    }

    override fun getLayoutId() = R.layout.activity_setting

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(R.id.tvTitleName).text = "设置"
        // Hands the layout binding the handler object whose methods perform the account actions.
        binding.click = ClickProxy()
    }

    inner class ClickProxy {
        fun toLogout() {
           // The logout request starts only from the dialog's confirm callback.
           AlterDialog(this@SettingActivity).show("是否退出当前账号？") {
               LoginTool.getInstance().logout(object : LogoutCallback {
                   override fun onSuccess(logoutData: LogoutData?) {
                       // Clear the user token and fall back to the default one
                       DataHelper.setToken("")
                       // postValue delivers the null on the main thread, so observers see the user
                       // cleared even if this callback runs on another thread.
                       userViewModel.mUserInfo.postValue(null)
                       // defaultToken is null when logoutData is null, and it is passed on as is.
                       ConfigUtils.updateUserToken(logoutData?.defaultToken)
                       // finish is called inside both fetch callbacks, so the screen closes only
                       // after the refetch reports back, in either outcome.
                       ConfigFactory.getInstance().getConfig(object : FactoryCallBack {
                           override fun onSuccess() {
                               finish()
                           }

                           override fun onError() {
                               finish()
                           }
                       })
                   }

                   override fun onFail(code: String?, msg: String?) {
                       // On failure the stored token and user info stay as they were.
                       LogUtils.d("", msg)
                   }
               })

           }
        }

        fun toOut() {
            mAlterOutDialog.setItemOnClickListener(object : AlterOutDialog.OnClickListener {
                override fun onSubmit() {
                    LoginTool.getInstance().logout(object : LogoutCallback {
                        override fun onSuccess(logoutData: LogoutData?) {
                            // Clear the user token and fall back to the default one
                            DataHelper.setToken("")
                            userViewModel.mUserInfo.postValue(null)
                            ConfigUtils.updateUserToken(logoutData?.defaultToken)
                            ConfigFactory.getInstance().getConfig(object : FactoryCallBack {
                                override fun onSuccess() {
                                    finish()
                                }

                                override fun onError() {
                                    finish()
                                }
                            })
                        }

                        override fun onFail(code: String?, msg: String?) {
                            LogUtils.d("", msg)
                        }
                    })
                }

                override fun onCancel() {
                }
            })
            // Shown under the tag "out" through the activity's fragment manager; the logout runs
            // only on submit, and cancel does nothing.
            mAlterOutDialog.show(supportFragmentManager, "out")
        }
    }
}

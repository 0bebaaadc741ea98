/*
 * Shows the "mine" page: a user header plus click handlers that the fragment hands to the
 * data-binding layout. initView binds the view model and a ClickProxy, then draws the current user
 * and redraws on every change of the shared userViewModel.mUserInfo LiveData. updateUser shows the
 * logged-in header only when UserInfo is non-null and DataHelper.isLogin() is true. ClickProxy
 * copies a contact string, starts a refund, opens web pages or starts other screens, with the
 * settings and login entries routed by login state. After the privacy-center callback, the token
 * is cleared and null is posted, which sends this fragment's observer to the logged-out header.
 */
package com.telrelia.mirrorhelper.ui.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.common.theone.privacy.PrivacyCenter
import com.common.theone.utils.ConfigUtils
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.base.BaseFragment
import com.telrelia.mirrorhelper.databinding.FragmentMineBinding
import com.telrelia.mirrorhelper.ui.collect.CollectActivity
import com.telrelia.mirrorhelper.ui.feedback.FeedbackActivity
import com.telrelia.mirrorhelper.ui.login.LoginActivity
import com.telrelia.mirrorhelper.ui.setting.SettingActivity
import com.telrelia.mirrorhelper.ui.vip.VipActivity
import com.telrelia.mirrorhelper.ui.web.WebViewActivity
import com.telrelia.mirrorhelper.util.DataHelper
import com.telrelia.mirrorhelper.userViewModel
import com.easy.login.entity.UserInfo
import com.luck.picture.lib.utils.ToastUtils
import com.ixmebex.pay.Payment

/**
 *
 * 我的
 */
class MineFragment : BaseFragment<FragmentMineBinding>() {
    /**
     * Created lazily on first access in initView; NewInstanceFactory uses MineViewModel's no-arg
     * constructor, and the owner is the fragment, so the instance outlives view recreation.
     */
    val viewModel: MineViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(MineViewModel::class.java)
    }

    override val layoutId = R.layout.fragment_mine

    override fun initView(root: View) {
        binding.vm = viewModel
        binding.click = ClickProxy()
        // viewLifecycleOwner ties the observer to the fragment's view, so a recreated view
        // registers a fresh observer and no update reaches a destroyed binding.
        userViewModel.mUserInfo.observe(viewLifecycleOwner) {
            updateUser(it)
        }
        // Draws right away instead of waiting for the observer's first delivery, which only
        // arrives once the view lifecycle is started; the same user may therefore be drawn twice.
        userViewModel.mUserInfo.value?.let {
            updateUser(it)
        }

    }

    companion object {
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    private fun updateUser(userInfo: UserInfo?) {
        // A non-null UserInfo is not enough on its own: if DataHelper.isLogin() returns false, the
        // logged-out branch runs.
        if (userInfo != null && DataHelper.isLogin()) {
            //用户已经登陆
            binding.tvNoLogin.visibility = View.GONE
            binding.tvUserName.visibility = View.VISIBLE
            binding.ivUserVip.visibility = View.VISIBLE
            binding.tvUserName.text = userInfo.nickName
            Glide.with(this).load(userInfo.avatar).into(binding.ivUserHead)
            // memberFlag true gives ic_vip_pre, false gives ic_vip_nor.
            binding.ivUserVip.setImageResource(
                if (userInfo.memberFlag!!) R.drawable.ic_vip_pre
                else R.drawable.ic_vip_nor
            )
        } else {
            //用户没有登陆
            binding.tvNoLogin.visibility = View.VISIBLE
            binding.tvUserName.visibility = View.GONE
            binding.ivUserVip.visibility = View.GONE
            // Resetting the head image is needed because the avatar Glide loaded while logged in
            // would otherwise stay on screen.
            binding.ivUserHead.setImageResource(R.drawable.ic_mine_default_head)
        }
    }

    inner class ClickProxy {
        //联系方式
        fun connect() {
            val cmb =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Puts fixed plain text with the label "Label" on the primary clipboard.
            cmb.setPrimaryClip(ClipData.newPlainText("Label", "contact_example"))
            ToastUtils.showToast(requireContext(), "联系方式已复制！")
        }

        //退款申请
        fun onLineConnect() {
            Payment.getInstance().refund(requireContext())
        }

        //隐私政策
        fun toPrivacy() {
            WebViewActivity.newInstance(
                requireContext(),
                "隐私政策",
                ConfigUtils.getPrivateUrl()
            )
        }

        //隐私中心
        fun toPrivacyCenter() {
            //打开隐私中心，直接注销，只需要重置用户数据
            PrivacyCenter.getInstance().openCenter(requireContext()) {
                // Runs as the privacy-center callback; the token is cleared and null is posted, so
                // the mUserInfo observer gets null and takes the logged-out branch of updateUser.
                ToastUtils.showToast(context, "注销成功");
                DataHelper.setToken("")
                userViewModel.mUserInfo.postValue(null)
            }
        }

        //用户协议
        fun toUserAgreement() {
            WebViewActivity.newInstance(
                requireContext(),
                "用户协议",
                ConfigUtils.getAgreementUrl()
            )
        }

        //收藏
        fun toCollect() {
            CollectActivity.actionStart(requireContext())
        }

        //意见反馈
        fun toFeedback() {
            FeedbackActivity.actionStart(requireContext())
        }

        //会员中心
        fun toVip() {
            // "form_mine_page" is passed to VipActivity as the entry source for this page.
            VipActivity.actionStart(requireContext(), "form_mine_page")
        }

        //设置
        fun toSetting() {
            // Logged-out users are sent to login instead of settings.
            if (!DataHelper.isLogin())
                LoginActivity.actionStart(requireContext())
            else
                SettingActivity.actionStart(requireContext())
        }

        //登陆
        fun toLogin() {
            // Logged-in users tapping the login entry are sent to the VIP page instead.
            if (DataHelper.isLogin())
                VipActivity.actionStart(requireContext(), "form_mine_page")
            else
                LoginActivity.actionStart(requireContext())
        }
    }
}

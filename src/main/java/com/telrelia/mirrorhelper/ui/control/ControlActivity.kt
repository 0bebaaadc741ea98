/*
 * A remote-control screen for a DLNA media player that is shared through DlnaHelper's mDLNAPlayer
 * and mDeviceInfo fields. initView fills in the title and the play/pause icon. It binds ClickProxy
 * to the layout only when a device is present and not reported as disconnected. The volume and
 * seek buttons step local counters by one and send the new value to the player. Stop and
 * play/pause send commands, and a toast or icon change follows only on success. Both counters
 * start from fixed values in this class and are never read back from the player.
 */
package com.telrelia.mirrorhelper.ui.control

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.base.BaseActivity
import com.telrelia.mirrorhelper.databinding.ActivityControlBinding
import com.telrelia.mirrorhelper.util.DlnaHelper
import com.luck.picture.lib.utils.ToastUtils
import com.ykbjson.lib.screening.listener.DLNAControlCallback
import org.fourthline.cling.model.action.ActionInvocation
import org.fourthline.cling.model.meta.Service

class ControlActivity : BaseActivity<ActivityControlBinding>() {
    override fun getLayoutId() = R.layout.activity_control

    /**
     * Seek position in whole seconds, held only by this screen and reset to 0 whenever the
     * activity is created.
     */
    private var currProgress = 0

    private var defaultVolume = 10
    /**
     * Starts at defaultVolume (10) and changes only through setVolume presses on this screen.
     */
    private var currVolume = defaultVolume

    override fun initView(savedInstanceState: Bundle?) {
        setImmersion(true)
        binding.ivBack.setOnClickListener { onBackPressed() }
        // The `!= false` check also accepts a null result from isConnected. If the check fails,
        // binding.click stays unset, so the layout's buttons get no proxy.
        if (DlnaHelper.mDeviceInfo != null && DlnaHelper.mDeviceInfo?.isConnected() != false) {
            binding.click = ClickProxy()
            binding.tvTitleName.text = DlnaHelper.mDeviceInfo?.device?.details?.friendlyName?:""
            // state 1: currently playing
            if(DlnaHelper.mDLNAPlayer?.currentState == 1){
                binding.ivPlay.setImageResource(R.drawable.ic_control_pause)
            }else{
                binding.ivPlay.setImageResource(R.drawable.ic_control_play)
            }
        }
    }

    inner class ClickProxy {
        /**
         * Each press moves the counter by one, so two down presses from 10 send 8. At 0, a down
         * press keeps the value at 0 and sends 0 again.
         */
        fun setVolume(isAdd: Boolean) {
            if (isAdd) {
                currVolume += 1
            } else {
                currVolume -= 1
            }
            if (currVolume < 0) {
                currVolume = 0
            }
            // All three callbacks only print the invocation, so a failed call still leaves
            // currVolume at its new value.
            DlnaHelper.mDLNAPlayer?.setVolume(currVolume, object : DLNAControlCallback {
                override fun onFailure(invocation: ActionInvocation<out Service<*, *>>?, errorCode: Int, errorMsg: String?) {
                    println(invocation)
                }

                override fun onSuccess(invocation: ActionInvocation<out Service<*, *>>?) {
                    println(invocation)
                }

                override fun onReceived(invocation: ActionInvocation<out Service<*, *>>?, vararg extra: Any?) {
                    println(invocation)
                }

            })
        }

        /**
         * Each press seeks one second from the local counter, not from the player's reported
         * position. For example, a counter of 3725 is formatted as 01:02:05.
         */
        fun setProgress(isAdd: Boolean) {
            if (isAdd) {
                currProgress += 1
            } else {
                currProgress -= 1
            }
            if (currProgress < 0) {
                currProgress = 0
            }
            // The counter is sent as a time in seconds, e.g. "00:00:03" after three presses up.
            DlnaHelper.mDLNAPlayer?.seekTo(String.format("%02d:%02d:%02d", currProgress / 3600, currProgress / 60 % 60, currProgress % 60), object : DLNAControlCallback {
                override fun onFailure(invocation: ActionInvocation<out Service<*, *>>?, errorCode: Int, errorMsg: String?) {
                    println(invocation)
                }

                override fun onSuccess(invocation: ActionInvocation<out Service<*, *>>?) {
                    println(invocation)
                }

                override fun onReceived(invocation: ActionInvocation<out Service<*, *>>?, vararg extra: Any?) {
                    println(invocation)
                }

            })
        }

        /**
         * Only a successful stop shows a toast. The icon, the progress counter and the volume
         * counter are left as they are.
         */
        fun stop() {
            DlnaHelper.mDLNAPlayer?.stop(object :DLNAControlCallback{
                override fun onSuccess(invocation: ActionInvocation<out Service<*, *>>?) {
                    ToastUtils.showToast(this@ControlActivity, "结束投屏")
                }

                override fun onReceived(invocation: ActionInvocation<out Service<*, *>>?, vararg extra: Any?) {
                }

                override fun onFailure(invocation: ActionInvocation<out Service<*, *>>?, errorCode: Int, errorMsg: String?) {
                }

            })
        }

        /**
         * Reads currentState at press time to choose pause or play. The icon is swapped only in
         * onSuccess, so a failed call leaves the icon unchanged.
         */
        fun play() {
            if(DlnaHelper.mDLNAPlayer?.currentState == 1){
                DlnaHelper.mDLNAPlayer?.pause(object : DLNAControlCallback {

                    override fun onSuccess(invocation: ActionInvocation<out Service<*, *>>?) {
                        ToastUtils.showToast(this@ControlActivity, "暂停投屏")
                        binding.ivPlay.setImageResource(R.drawable.ic_control_play)
                    }

                    override fun onReceived(invocation: ActionInvocation<out Service<*, *>>?, vararg extra: Any?) {
                    }

                    override fun onFailure(invocation: ActionInvocation<out Service<*, *>>?, errorCode: Int, errorMsg: String?) {
                    }
                })
            }else {
                DlnaHelper.mDLNAPlayer?.play(object : DLNAControlCallback {

                    override fun onSuccess(invocation: ActionInvocation<out Service<*, *>>?) {
                        ToastUtils.showToast(this@ControlActivity, "播放投屏")
                        binding.ivPlay.setImageResource(R.drawable.ic_control_pause)
                    }

                    override fun onReceived(invocation: ActionInvocation<out Service<*, *>>?, vararg extra: Any?) {
                    }

                    override fun onFailure(invocation: ActionInvocation<out Service<*, *>>?, errorCode: Int, errorMsg: String?) {
                    }
                })
            }
        }
    }

    companion object {
        /**
         * Starts the screen with no extras, because everything it shows comes from DlnaHelper's
         * shared fields.
         */
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, ControlActivity::class.java))
        }
    }


}

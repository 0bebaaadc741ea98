/*
 * Hosts a full-screen QR code scanner whose scan view reports back to this activity through its
 * delegate callbacks, with the camera tied to the visible part of the lifecycle. A successful scan
 * logs an event, vibrates and shows a loading dialog. A delayed check on the UI thread closes that
 * dialog with a timeout toast if it is still open.
 */
package com.telrelia.mirrorhelper.ui.scan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.base.BaseActivity
import com.telrelia.mirrorhelper.databinding.ActivityScanBinding
import com.telrelia.mirrorhelper.dialog.LoadingDialog
import com.telrelia.mirrorhelper.util.EventUtil
import com.luck.picture.lib.thread.PictureThreadUtils
import com.luck.picture.lib.utils.ToastUtils

class ScanActivity : BaseActivity<ActivityScanBinding>(), QRCodeView.Delegate {
    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, ScanActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.activity_scan

    /**
     * Created on the first successful scan, then the same dialog instance is reused for every
     * later scan.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }

    override fun initView(savedInstanceState: Bundle?) {
        setImmersion(true)
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.zxingview.setDelegate(this)
    }

    /**
     * Camera, scan frame and spotting restart each time the screen becomes visible, paired with
     * the camera stop in onStop.
     */
    override fun onStart() {
        super.onStart()
        binding.zxingview.startCamera()
        binding.zxingview.showScanRect()
        binding.zxingview.startSpot()
    }

    override fun onStop() {
        super.onStop()
        binding.zxingview.stopCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the scan view's resources once the activity is destroyed; the camera itself is
        // stopped earlier, in onStop.
        binding.zxingview.onDestroy()
    }

    private fun vibrate() {
        (getSystemService(VIBRATOR_SERVICE) as Vibrator).vibrate(200)
    }

    override fun onScanQRCodeSuccess(result: String?) {
        EventUtil.onEvent(this, "link_scan")
        vibrate()
        loadingDialog.show()
        // Give up waiting for the connection after 3 seconds
        PictureThreadUtils.runOnUiThreadDelayed({
            // The delayed block runs 3000 ms after the scan, and the toast appears only if the
            // dialog is still open at that moment.
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
                ToastUtils.showToast(this, "连接超时，请检查投屏二维码")
            }
        }, 3 * 1000)
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {}
    override fun onScanQRCodeOpenCameraError() {}
}

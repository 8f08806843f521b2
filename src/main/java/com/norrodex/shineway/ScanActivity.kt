/*
 * Runs the QR scan screen: the scanner view reports to this activity as its delegate, spotting
 * starts in onStart and the camera stops in onStop. A decoded result triggers a 100 ms vibration,
 * is posted on LiveEventBus under AppConstant.scanCallback for any listener, and the activity then
 * finishes. isOpenLight mirrors the flash state and picks the button's icon, while darkness
 * reports add or remove a hint in the scan box text.
 */
package com.norrodex.shineway

import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator

import cn.bingoogolapple.qrcode.core.QRCodeView

import com.norrodex.common.base.BaseAppNoBackBindingActivity
import com.norrodex.shineway.databinding.ActivityScanBinding
import com.norrodex.shineway.util.AppConstant
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus

class ScanActivity : BaseAppNoBackBindingActivity<ActivityScanBinding>(), QRCodeView.Delegate {
    /**
     * True while the flash is on; the click handler reads it to choose between opening and closing
     * the flash.
     */
    var isOpenLight = false
    var vibrator: Vibrator? = null

    override fun getLayoutId(): Int = R.layout.activity_scan

    override fun onStart() {
        super.onStart()
        binding.scanQr.startSpotAndShowRect()
    }

    override fun onStop() {
        // Stopping the camera turns the flash off, so the flag and icon follow.
        binding.scanQr.stopCamera()
        isOpenLight = false
        binding.flashlight.setBackgroundResource(R.drawable.ic_flashlight)
        super.onStop()
    }

    override fun onDestroy() {
        binding.scanQr.onDestroy()
        super.onDestroy()
    }

    override fun initialize(savedInstanceState: Bundle?) {
        binding.scanQr.setDelegate(this)
        // 打开或关闭手电筒
        binding.flashlight.setOnClickListener {
            if (isOpenLight) {
                binding.scanQr.closeFlashlight()
                binding.flashlight.setBackgroundResource(R.drawable.ic_flashlight)
                isOpenLight = false
            } else {
                binding.scanQr.openFlashlight()
                binding.flashlight.setBackgroundResource(R.drawable.ic_flashlight_color)
                isOpenLight = true
            }
        }
    }

    /**
     * 震动，提示用户扫描完毕
     */
    private fun vibrate() {
        // The Vibrator is fetched once from the application context and reused for later scans.
        if (vibrator == null) {
            vibrator = application.getSystemService(VIBRATOR_SERVICE) as Vibrator
        }

        // VibrationEffect exists only from API 26 (O); older devices use the plain duration
        // overload, both vibrating for 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator!!.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator!!.vibrate(100)
        }
    }

    /**
     * 二维码扫描结果
     *
     * @param result 返回的结果字符串
     */
    override fun onScanQRCodeSuccess(result: String) {
        vibrate()
        LiveEventBus.get<String>(AppConstant.scanCallback).post(result)
        finish()
    }

    /**
     * 相机环境亮度变化，这里用于扫描条形码时判断是否需要打开手电筒
     *
     * @param isDark 是否变暗
     */
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        val tipText = binding.scanQr.scanBoxView.tipText
        val ambientBrightnessTip = "\nThe environment is too dark, please turn on the flash"
        if (isDark) {
            //光线暗的时候
            if (!tipText.contains(ambientBrightnessTip)) {
                binding.scanQr.scanBoxView.tipText = tipText + ambientBrightnessTip
            }

        } else {
            //光线亮的时候
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts the text at the first occurrence of the hint, so "Align the code" plus the
                // hint becomes "Align the code" again.
                val tip = tipText.substring(
                        0,
                        tipText.indexOf(ambientBrightnessTip, 0)
                )
                binding.scanQr.scanBoxView.tipText = tip
            }
        }
    }

    /**
     * 打开相机出错
     */
    override fun onScanQRCodeOpenCameraError() {
        ToastUtils.showShort(R.string.cameraWarn)
    }


}

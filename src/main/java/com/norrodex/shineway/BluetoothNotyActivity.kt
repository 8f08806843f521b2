/*
 * Screen shown while Bluetooth is off. Its button opens the system Bluetooth settings, and each
 * resume schedules one check 500 ms later that starts the scan service and closes the screen if
 * Bluetooth is enabled. The base-class UI callbacks are all empty.
 */
package com.norrodex.shineway

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import com.norrodex.common.base.BaseBindingActivity
import com.norrodex.common.utils.ShowLoading
import com.norrodex.shineway.databinding.ActivityBluetoothNotyBinding
import com.norrodex.shineway.util.AppConstant
import com.clj.fastble.BleManager
import java.util.Timer
import java.util.TimerTask

class BluetoothNotyActivity : BaseBindingActivity<ActivityBluetoothNotyBinding>()  {

    override fun navigate(page: Any) {
    }
    override fun showToast(map: Map<String, Any>) {
    }
    override fun backPress(arg: Any?) {
    }
    override fun finishPage(arg: Any?) {

    }
    override fun showEmptyUI(isShow: Boolean) {
    }

    override fun showLoadingUI(showContent: ShowLoading) {
    }
    override fun showErrorUI(ex: Throwable) {
    }


    override fun initialize(savedInstanceState: Bundle?) {
        binding.openBlue.setOnClickListener {
            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        }
    }

    override fun getLayoutId() = R.layout.activity_bluetooth_noty

    override fun onResume() {
        super.onResume()
        //利用定时器用于检测蓝牙是否开启完成
        val timer = Timer()
        // run executes on the Timer's own background thread, after a 500 ms delay.
        timer.schedule(object : TimerTask() {
            override fun run() {
                // One check per timer, so its thread ends here.
                timer.cancel()
                // If Bluetooth is still off, nothing reschedules this check. The next onResume,
                // such as on return from the settings screen, schedules a new one.
                if (BleManager.getInstance().isBlueEnable()) {
                    AppConstant.startServiceScan()
                    finish()
                }
            }
        }, 500)
    }

    /**
     * 禁用返回键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false for the back key without calling super keeps the default back handling
        // from starting. Every other key goes to the superclass.
        return  if (keyCode == KeyEvent.KEYCODE_BACK) false else super.onKeyDown(keyCode, event)
    }
}

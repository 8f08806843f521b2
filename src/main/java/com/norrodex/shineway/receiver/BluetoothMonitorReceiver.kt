package com.norrodex.shineway.receiver

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.norrodex.common.utils.Constant
import com.norrodex.shineway.BluetoothNotyActivity
import com.norrodex.shineway.api.MyApplication
import com.norrodex.shineway.util.AppConstant
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 蓝牙状态监听，由 MainActivity 注册
 * Adapter off opens BluetoothNotyActivity, adapter on starts the scan. A dropped link of the
 * current device marks it not connected and posts SCAN_BLE_BACK 1.
 */
class BluetoothMonitorReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    BluetoothAdapter.STATE_OFF -> {
                        context.startActivity(
                            Intent(context, BluetoothNotyActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                    BluetoothAdapter.STATE_ON -> AppConstant.startServiceScan()
                }
            }
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                val current = MyApplication.bleDevice ?: return
                // Only the current device matters; others were dropped by the app itself.
                if (device != null && current.bleDevice?.mac == device.address) {
                    current.select = false
                    LiveEventBus.get<Int>(Constant.scanBleBack).post(1)
                }
            }
        }
    }
}

package com.norrodex.shineway.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.norrodex.common.utils.Constant
import com.norrodex.shineway.api.MyApplication
import com.norrodex.shineway.vo.BluetoothDevices
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 蓝牙扫描服务
 * Each start scans by the rule set in MyApplication, then refills MyApplication.bleDevices and
 * posts SCAN_BLE_BACK: 0 when the list has devices, 2 when the scan failed or found nothing.
 */
class MyService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        scan()
        return START_NOT_STICKY
    }

    private fun scan() {
        if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
            return
        }
        BleManager.getInstance().scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                if (!success) {
                    LiveEventBus.get<Int>(Constant.scanBleBack).post(2)
                }
            }

            override fun onScanning(bleDevice: BleDevice) {
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
                val list = MyApplication.bleDevices
                // A connected device (select) no longer advertises, so it stays in the list.
                val connected = list.filter { it.select }
                list.clear()
                list.addAll(connected)
                for (device in scanResultList) {
                    if (list.none { it.bleDevice?.mac == device.mac }) {
                        list.add(BluetoothDevices(device, device.name ?: ""))
                    }
                }
                LiveEventBus.get<Int>(Constant.scanBleBack).post(if (list.isEmpty()) 2 else 0)
            }
        })
    }

    override fun onDestroy() {
        // A stopped service leaves no scan running, so the next start can scan again.
        if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan()
        }
        super.onDestroy()
    }
}

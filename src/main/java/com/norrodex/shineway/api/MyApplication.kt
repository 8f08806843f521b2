/*
 * Application subclass that, once per process start, stores itself as the shared context, creates
 * the BLE device list, records the screen size and sets up the FastBle manager. Its companion
 * holds state that other classes share: the scanned device list, the selected device and the
 * screen size.
 */
package com.norrodex.shineway.api

import com.norrodex.common.api.CommonApplication
import com.norrodex.shineway.vo.BluetoothDevices
import com.clj.fastble.BleManager
import com.clj.fastble.scan.BleScanRuleConfig

import java.util.ArrayList

class MyApplication : CommonApplication() {
    companion object {
        /**
         * 扫描到的蓝牙设备列表
         */
        @Volatile
        private var bleDeviceList: MutableList<BluetoothDevices>? = null

        // 列表尚未初始化时返回一个新的空列表（不保存）
        @JvmStatic
        val bleDevices: MutableList<BluetoothDevices>
            get() = bleDeviceList ?: synchronized(this) { ArrayList() }

        /**
         * 蓝牙设备
         */
        var bleDevice: BluetoothDevices? = null

        /**
         * 获取当前屏幕的宽度
         */
        var width = 0

        /**
         * 获取当前屏幕的高度
         */
        var height = 0
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        // Until this runs, bleDevices hands out a new empty list on each read and keeps none of
        // them, so anything added to those lists is lost.
        bleDeviceList = ArrayList()
        screenMeasure()

        /**
         * 初始化蓝牙
         */
        BleManager.getInstance().init(this)
        // The scan filter accepts only devices whose advertised name matches one of the three
        // names.
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setDeviceName(true, "SISW", "SWSI", "MANO")         // 只扫描指定广播名的设备
            .build()
        BleManager.getInstance()
            .enableLog(true)//是否打印log 调试时打开
            .setReConnectCount(5, 2000)//设置重连次数和重连间隔 单位毫秒
            .setConnectOverTime(5000)//设置连接超时时间
            .setOperateTimeout(2000)//设置操作超时时间
            .initScanRule(scanRuleConfig) //扫描规则
    }

    /**
     * 屏幕适配
     */
    private fun screenMeasure() {
        // Width and height are read in pixels just once, here.
        val dm = resources.displayMetrics
        width = dm.widthPixels
        height = dm.heightPixels
    }
}

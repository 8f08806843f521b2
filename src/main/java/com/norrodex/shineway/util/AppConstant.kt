/*
 * Holds shared string constants and helpers for the Bluetooth detection flow. startServiceScan
 * starts MyService only when the permissions for this API level are granted and BleManager is not
 * scanning. The detection steps are built fresh from string and drawable resources on each read.
 * They can be saved per device in SpUtil, keyed by the device MAC. operate and getThisOperate read
 * a device's saved list back and fall back to the default steps when nothing is stored.
 */
package com.norrodex.shineway.util

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import com.norrodex.common.api.CommonApplication
import com.norrodex.common.utils.SpUtil
import com.norrodex.common.utils.toStr
import com.norrodex.shineway.R
import com.norrodex.shineway.api.MyApplication
import com.norrodex.shineway.service.MyService
import com.norrodex.shineway.vo.BluetoothDevices
import com.norrodex.shineway.vo.Step
import com.blankj.utilcode.util.PermissionUtils
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleScanState
import java.util.regex.Pattern

class AppConstant {
    companion object {
        const val scanLoading = "scanLoading"
        const val scanCallback = "scanContent"
        const val scanBleBack = "SCAN_BLE_BACK"
        const val bleConnect = "ble_connect"
        const val bleError = "ble_error"
        const val blePrepareData = "ble_prepare_data"
        const val bleNotifyFail = "ble_notify_fail"
        const val blePrepareOver = "ble_prepare_over"
        const val bleStepData = "ble_step_data"
        const val connectError = "connect_error"
        /***
         * 权限已授予且未在扫描时启动蓝牙扫描服务
         */
        fun startServiceScan(){
            // On API 31 (S) and above, Bluetooth scanning needs the BLUETOOTH_CONNECT and
            // BLUETOOTH_SCAN runtime permissions; older versions need location permissions
            // instead.
            val permissions =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
                } else arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            if(PermissionUtils.isGranted(*permissions)){
                // The service is started only when no scan is already in progress, so a running
                // scan is left alone.
                if(BleManager.getInstance().scanSate!= BleScanState.STATE_SCANNING) {
                    CommonApplication.context.startService(Intent(CommonApplication.context, MyService::class.java))
                }
            }
        }

        //检测服务是否后台运行
        fun isServiceRunning(className: String): Boolean {
            val activityManager = CommonApplication.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Int.MAX_VALUE asks for as many entries as the system will report, and a match needs
            // the fully qualified class name.
            val services = activityManager.getRunningServices(Int.MAX_VALUE)
            if (services == null || services.size == 0) {
                return false
            }

            for (i in services.indices) {
                if (className == services[i].service.className) {
                    return true
                }
            }
            return false
        }


        //获取检测步骤
        val steps: List<Step> get() {
            // A new list is built on every read, so changes made by a caller never reach the
            // defaults.
            val types = java.util.ArrayList<Step>()
            types.add(Step(toStr(R.string.step1), false,true,R.drawable.step1,0,toStr(R.string.startDetection)))

            // The second step has an empty final text, while the first and third use resource
            // strings.
            types.add(Step(toStr(R.string.step2), false,true,R.drawable.step2,0,""))
            types.add(Step(toStr(R.string.step3), false,true,R.drawable.step3,0,toStr(R.string.getResults)))
            return types
        }

        val twoSteps: List<Step> get() {
            // Holds only the first of the three default steps.
            val types = java.util.ArrayList<Step>()
            types.add(Step(toStr(R.string.step1), false,true,R.drawable.step1,0,toStr(R.string.startDetection)))
            return types
        }


        fun saveOperate(step:List<Step>) {
            val device = MyApplication.bleDevice
            // Nothing is saved when no device is connected; a device whose inner bleDevice is null
            // throws at the !! here.
            if (device != null) {
                SpUtil.getInstance().saveObj(device.bleDevice!!.mac, step)
            }

        }

        val operate: List<Step> get() {
            val device = MyApplication.bleDevice
            // With no connected device, the defaults come back instead of any saved list.
            if (device == null) {
                return steps
            }
            // The stored object is read twice, once for the null check and again for the cast.
            return if (SpUtil.getInstance().getObj(device.bleDevice!!.mac) == null) {
                 steps
            } else  SpUtil.getInstance().getObj(device.bleDevice!!.mac) as MutableList<Step>

        }

        fun getThisOperate(bleDevice:BluetoothDevices):List<Step> {
            // This is the same lookup as operate, but for the given device rather than the
            // connected one.
            return if (SpUtil.getInstance().getObj(bleDevice.bleDevice!!.mac) == null) {
                steps
            } else  SpUtil.getInstance().getObj(bleDevice.bleDevice!!.mac) as MutableList<Step>
        }


        // 判断是否为整数
         fun isInteger(str: String?): Boolean {
            // Null and empty input are rejected before the regex runs.
            if (null == str || "" == str) {
                return false
            }
            // Optional leading sign then digits, so "-42" and "+7" match and "4.2" and "-" do not.
            val pattern = Pattern.compile("^[-\\+]?[\\d]+$")
            return pattern.matcher(str).matches()
        }
    }
}

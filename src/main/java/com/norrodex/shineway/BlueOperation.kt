/*
 * Drives one BLE device session through the fastble BleManager. connect stores the GATT on
 * MyApplication.bleDevice, firstSendGatt then picks the service and the notify characteristic, and
 * enableNotifyByUuid subscribes and, once that succeeds, picks the write characteristic that
 * writeGatt sends hex commands through. Progress and incoming data leave only as LiveEventBus
 * posts, so callers must wait for bleConnect before calling firstSendGatt and for blePrepareOver
 * before writing. The companion's type, set by each write, decides which channel later
 * notifications go to. One shared instance comes from get().
 */
package com.norrodex.shineway

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.norrodex.common.utils.Constant
import com.norrodex.shineway.api.MyApplication
import com.norrodex.shineway.util.UtilsBlue
import com.norrodex.shineway.util.AppConstant
import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.utils.HexUtil
import com.jeremyliao.liveeventbus.LiveEventBus

class BlueOperation{

     /**
      * Set by firstSendGatt to the 0xae3a service; onNotifySuccess searches it for the write
      * characteristic, so it must be assigned before notify is enabled.
      */
     private lateinit var gattService: BluetoothGattService

     /**
      * Assigned by firstSendGatt just before it calls enableNotifyByUuid, which reads it; because
      * it is lateinit, calling enableNotifyByUuid first throws.
      */
     private lateinit var  notifyCharacteristic:BluetoothGattCharacteristic
     /**
      * Stays null until the notify subscription succeeds, and writeGatt drops every write while it
      * is null.
      */
     var writeCharacteristic:BluetoothGattCharacteristic? = null
     val mHandler= Handler(Looper.getMainLooper())
     fun connect(){

         // Throws if MyApplication.bleDevice is null; the GATT stored on success is the one
         // firstSendGatt later walks.
         BleManager.getInstance().connect(MyApplication.bleDevice!!.bleDevice, object : BleGattCallback() {
             override fun onStartConnect() {
             }

             override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                 // Every failure (timeout, gatt or other) posts 3 on scanBleBack.
                 LiveEventBus.get<Int>(Constant.scanBleBack).post(3)
             }

             override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
                 MyApplication.bleDevice!!.gatt = gatt
                 // Posted only after the GATT is stored, so a bleConnect listener can call
                 // firstSendGatt right away.
                 LiveEventBus.get<Any>(AppConstant.bleConnect).post(0)
             }

             override fun onDisConnected(isActiveDisConnected: Boolean, bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
                 // Disconnects the app asked for are skipped; only an unexpected drop removes the
                 // device and posts 1.
                 if(!isActiveDisConnected){
                     // Stops at the first entry with the same MAC, so at most one device is
                     // removed from bleDevices.
                     for (device in MyApplication.bleDevices){
                         if(bleDevice.mac==device.bleDevice!!.mac){
                             MyApplication.bleDevices.remove(device)
                             break
                         }
                     }
                     LogUtils.e(bleDevice.name)
                     LiveEventBus.get<Int>(Constant.scanBleBack).post(1)
                 }
             }
         })
     }

    /**
     * 当连接成功后做的事情
     */
     fun firstSendGatt(){
        if(MyApplication.bleDevice==null){
            return
        }
        // Throws if onConnectSuccess has not stored a GATT yet; each characteristic matching
        // 0xae3c starts its own notify request.
        for (service in MyApplication.bleDevice!!.gatt!!.services){
            if(UtilsBlue.getUuid(service.uuid.toString())=="0xae3a"){
                gattService=service
                for (characteristic in service.characteristics) {
                    if(UtilsBlue.getUuid(characteristic.uuid.toString())=="0xae3c"){
                        notifyCharacteristic=characteristic
                        enableNotifyByUuid()
                        LogUtils.e(MyApplication.bleDevice!!.bleDevice.toString()
                                +" ")
                    }
                }
            }
        }
    }
    /**
     * 蓝牙开启通知并写入信息
     */
    fun enableNotifyByUuid() {
        if(MyApplication.bleDevice==null){
            return
        }
        BleManager.getInstance()
                .notify(MyApplication.bleDevice!!.bleDevice,
                        notifyCharacteristic.service!!.uuid.toString()
                        , notifyCharacteristic.uuid.toString(),
                        object : BleNotifyCallback() {
                            override fun onNotifySuccess() {
                                // The write characteristic is looked up only after the
                                // subscription succeeds, so blePrepareOver marks the point from
                                // which writeGatt actually sends.
                                for (characteristic in gattService.characteristics) {
                                    if(UtilsBlue.getUuid(characteristic.uuid.toString())=="0xae3b"){
                                        writeCharacteristic=characteristic
                                        LiveEventBus.get<Any>(AppConstant.blePrepareOver).post(0)
                                    }
                                }
                            }
                            override fun onNotifyFailure(exception: BleException) {
                                LiveEventBus.get<Any>(AppConstant.bleNotifyFail).post(0)
                            }

                            override fun onCharacteristicChanged(data: ByteArray) {
                                val hex = HexUtil.formatHexString(data, false)
                                // Payloads whose hex text is empty or null are not posted.
                                if(!TextUtils.isEmpty(hex)){
                                    // type holds the mode of the latest writeGatt: after
                                    // writeGatt(0, ...) replies go to blePrepareData, and after
                                    // writeGatt(1, ...) or any other mode they go to bleStepData.
                                    if(type==0){
                                        LiveEventBus.get<String>(AppConstant.blePrepareData).post(hex)
                                    }else{
                                        LiveEventBus.get<String>(AppConstant.bleStepData).post(hex)
                                    }
                                }
                            }
                        })
    }

    /**
     * 蓝牙写信息
     */
    fun writeGatt(mode:Int,value:String){
        // Returns without sending while the notify setup has not finished.
        writeCharacteristic?: return
        // Set before the write so that the reply notification is routed by this mode.
        type=mode
        BleManager.getInstance().write(
                MyApplication.bleDevice!!.bleDevice,
                writeCharacteristic!!.service.uuid.toString(),
                writeCharacteristic!!.uuid.toString(),
                HexUtil.hexStringToBytes(value),
                object : BleWriteCallback() {
                    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                    }

                    override fun onWriteFailure(exception: BleException) {
                    }
                })

    }

    companion object{
        /**
         * Shared by all instances; it is written by writeGatt and read by onCharacteristicChanged.
         */
        var type:Int=0
        private var instance: BlueOperation? = null
        private val bleInstance: BlueOperation?
            private get() {
                if (instance == null) {
                    instance = BlueOperation()
                }
                return instance
            }

        /**
         * bleInstance is reached only through this synchronized method, so concurrent first calls
         * create a single instance.
         */
        @Synchronized
        fun get(): BlueOperation {
            return bleInstance!!
        }

    }

}

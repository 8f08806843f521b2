/*
 * Shows the list of Bluetooth devices and manages connecting to one, reading its details and
 * checking a scanned QR code before a run starts. The fragment reacts almost entirely to events
 * posted on LiveEventBus keys from AppConstant. A connection event leads to an MTU request and the
 * first GATT write, and the prepare-over event sends three queries. Each device reply arrives on
 * blePrepareData, where a two-character key picks the handling. The isDefault field is set before
 * each status query, so the reply can tell whether it follows a list tap (0) or a QR scan (1). The
 * connected device lives in MyApplication.bleDevice, which most handlers dereference with !!.
 */
package com.norrodex.shineway.ui.home

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.norrodex.common.adapter.BaseRecyclerAdapter
import com.norrodex.common.api.CommonApplication
import com.norrodex.common.base.BaseBVM2Fragment
import com.norrodex.common.utils.DialogUtil
import com.norrodex.common.utils.ShowLoading
import com.norrodex.common.utils.SpUtil
import com.norrodex.common.utils.toStr
import com.norrodex.shineway.BlueOperation
import com.norrodex.shineway.R
import com.norrodex.shineway.adapter.EquipmentAdapter
import com.norrodex.shineway.api.MyApplication
import com.norrodex.shineway.databinding.FragmentHomeBinding
import com.norrodex.shineway.router.RouteUtil
import com.norrodex.shineway.service.MyService
import com.norrodex.shineway.util.AppConstant
import com.norrodex.shineway.util.MyDialog
import com.norrodex.shineway.vo.BluetoothDevices
import com.norrodex.shineway.vo.ByteUtils
import com.norrodex.shineway.vo.ScanContent
import com.norrodex.shineway.vo.Step
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.exception.BleException
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeFragment : BaseBVM2Fragment<FragmentHomeBinding,HomeViewModel>(){

    /**
     * Chooses how an "08" reply is handled: 0 runs the record check on the first Step, 1 runs the
     * QR branch. Only the scan handler sets it to 1; the tap, connect and "07" paths reset it to
     * 0.
     */
    var isDefault=0
    /**
     * Last parsed QR content, read by the "08" and "14" reply handlers. Every scan event
     * overwrites it, with null when parsing fails, so those handlers assume the latest scan
     * parsed.
     */
    var qrContents: ScanContent? = null
    override fun createViewModel(): HomeViewModel = HomeViewModel()

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun showErrorUI(ex: Throwable) {

    }

    /**
     * Registers the event observers with the adapter they refresh before attaching the two click
     * listeners to the list.
     */
    override fun initialize(savedInstanceState: Bundle?) {
        viewModel.application=requireActivity()
        binding.toolbar.myTitle.text= toStr(R.string.iconEquipment)
        val adapter=EquipmentAdapter(requireContext())
        binding.rylView.layoutManager = LinearLayoutManager(requireContext())
        binding.rylView.adapter=adapter
        liveDataBus(adapter)
        adapter.setOnItemClickListener(object :BaseRecyclerAdapter.OnItemClickListener<BluetoothDevices>{
            // Only a row whose select is true sends the status query, with isDefault 0. Connecting
            // to another row goes through the adapter's ClickListener instead.
            override fun onItemClick(holder: Any, item: BluetoothDevices, position: Int) {
                //有设备正常通信
               if(item.select){
                   isDefault=0
                   BlueOperation.get().writeGatt(0,"cdef000d00080000000000000000006929")
               }
            }

        })
        adapter.setClickListener(object :EquipmentAdapter.ClickListener{
            // The previous device has its select flag and the sn, type and solid read-backs
            // cleared and is disconnected before item becomes MyApplication.bleDevice.
            override fun click(item: BluetoothDevices) {
                /**先清除之前的连接标识**/
                showLoadingUI(ShowLoading(true,toStr(R.string.loading)))
                MyApplication.bleDevice?.apply {
                    select=false
                    type=""
                    solid=""
                    sn=""
                    BleManager.getInstance().disconnect(bleDevice)
                }
                MyApplication.bleDevice=item
                MyApplication.bleDevice!!.select=true
                isDefault=0
                // Connect runs 150 ms later in lifecycleScope, so it is dropped if the lifecycle
                // ends first. The loading indicator shown above is hidden again by the
                // blePrepareOver or scanBleBack handlers.
                lifecycleScope.launch {
                    delay(150)
                    BlueOperation.get().connect()
                }

            }

        })

        binding.toolbar.scanBle.setOnClickListener{
            startServiceScanBle()
        }
    }
    /**
     * 开启扫描
     * **/
    private fun startServiceScanBle(){
        // From Android 12 (S) a BLE scan needs BLUETOOTH_CONNECT and BLUETOOTH_SCAN. Older
        // versions need location permission instead.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_CONNECT,Manifest.permission.BLUETOOTH_SCAN)
        } else {
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // A rationale request and an outright denial both lead to againApply. This sends the user
        // toward the app's settings page instead of asking again in place.
        PermissionUtils.permission(*permission)
            .rationale { _, _ ->
                againApply()
            }.callback(object :PermissionUtils.SimpleCallback{
                override fun onGranted() {
                    // MyService is stopped first. The loading text and
                    // AppConstant.startServiceScan follow 200 ms later inside lifecycleScope.
                    requireActivity().stopService(Intent(CommonApplication.context,MyService::class.java))
                    lifecycleScope.launch {
                        delay(200)
                        showLoadingUI(ShowLoading(true,toStr(R.string.searchBle)))
                        AppConstant.startServiceScan()
                    }
                }

                override fun onDenied() {
                    againApply()
                }

            }).request()
    }

    /**
     * 再次申请被拒绝权限
     * **/
    fun againApply(){
        // The dialog text follows the same SDK check as the permission set in startServiceScanBle.
        // Confirming opens the app's system settings page.
        val title = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            toStr(R.string.nearbyPer)
        } else {
            toStr(R.string.locationPer)
        }
        MyDialog.init(requireContext()).createDialog(title
        ) {
            PermissionUtils.launchAppDetailsSettings()
        }
    }
    override fun onResume() {
        super<BaseBVM2Fragment>.onResume()
    }

    private fun liveDataBus(adapter: EquipmentAdapter){
        // Each connection event waits 100 ms, then asks for an MTU of 115 bytes. On failure it
        // re-posts bleConnect after 200 ms, which re-enters this same observer, so the request
        // repeats with no limit while the observer is active. firstSendGatt runs only after the
        // MTU change succeeds.
        LiveEventBus.get<Any>(AppConstant.bleConnect).observe(this){
            lifecycleScope.launch {
               delay(100)
               BleManager.getInstance().setMtu(MyApplication.bleDevice!!.bleDevice, 115, object : BleMtuChangedCallback() {
                   override fun onSetMTUFailure(exception: BleException?) {
                       LogUtils.e("设置可接受字节长度(默认23个)mtu失败")
                       lifecycleScope.launch {
                           delay(200)
                           LiveEventBus.get<Any>(AppConstant.bleConnect).post(0)
                       }
                   }
                   override fun onMtuChanged(mtu: Int) {
                       lifecycleScope.launch {
                           delay(100)
                           BlueOperation.get().firstSendGatt()
                       }
                   }
               })
            }
        }
        // A notify failure retries enabling notifications after 300 ms, again with no retry count.
        LiveEventBus.get<Any>(AppConstant.bleNotifyFail).observe(this){
                lifecycleScope.launch {
                    delay(300)
                   BlueOperation.get().enableNotifyByUuid()
                }
        }
        LiveEventBus.get<Any>(AppConstant.scanLoading).observe(this){
            showLoadingUI(ShowLoading(true, ""))
        }
        // The payload is parsed as JSON into ScanContent and checked field by field. The first
        // failing check shows a toast and returns from the observer, so no query is sent. Example:
        // PG "37.5,10" splits at the first comma into temperature 37.5, which is accepted, and
        // time "10". CT must then be 0 to 100, IT at least 10, and LA and LB 0 to 255.
        LiveEventBus.get<Any>(AppConstant.scanCallback).observe(this){
            /**先校验二维码内容,再查询设备状态**/
            // Text that is not JSON gives null, and the scan-failed toast below.
            val scanContent=try { JSONObject.parseObject(it.toString(), ScanContent::class.java) } catch (e: JSONException) { null }
            qrContents=scanContent
            scanContent?.let {
                with(scanContent){
                    if(PG.isNullOrEmpty()){
                        showToast(toStr(R.string.scanQrFailed))
                        return@observe
                    }
                    if(PG!!.indexOf(",")<0){
                        showToast("温度时间设置有误")
                        return@observe
                    }
                    /**先检查温度**/
                    val tem=PG!!.substring(0,PG!!.indexOf(","))
                    if(tem.toDoubleOrNull()==null){
                        showToast("温度时间设置有误")
                        return@observe
                    }
                    // "100" is refused and "99.99" passes. No lower bound is checked.
                    if(tem.toDouble()>99.99){
                        showToast(R.string.temHide)
                        return@observe
                    }
                    /**检查时间**/
                    val time=PG!!.substring(PG!!.indexOf(",")+1)
                    if(!AppConstant.isInteger(time)) {
                        showToast("时间必须为整数")
                        return@observe
                    }
                    if(!AppConstant.isInteger(CT)||CT.toInt()<0||CT.toInt()>100) {
                        showToast("采集次数有误")
                        return@observe
                    }
                    if(!AppConstant.isInteger(IT)||IT.toInt()<10){
                        showToast("时间间隔有误")
                        return@observe
                    }
                    if (!AppConstant.isInteger(LA)||LA.toInt()<0||LA.toInt()>255) {
                        showToast("A的光强有误")
                        return@observe
                    }
                    if (!AppConstant.isInteger(LB)||LB.toInt()<0||LB.toInt()>255) {
                        showToast("B的光强有误")
                        return@observe
                    }
                    // The content checks run before the device check, so a bad code reports its
                    // own error even with no connection.
                    if(MyApplication.bleDevice==null){
                        showToast(R.string.disconnect)
                        return@observe
                    }
                    /**查询设备状态**/
                    showLoadingUI(ShowLoading(true,toStr(R.string.dialog_loading)))
                    // Routes the coming "08" reply to the QR branch of the blePrepareData handler.
                    isDefault=1
                    BlueOperation.get().writeGatt(0,"cdef000d00080000000000000000006929")
                }
            }?:showToast(toStr(R.string.scanQrFailed))
        }
        // observeSticky also delivers the last result posted before this observer was registered,
        // for example when the view is recreated.
        LiveEventBus.get(AppConstant.scanBleBack,Int::class.java).observeSticky(this){
            when(it){
                0->{
                    LogUtils.e("搜索成功")
                    showLoadingUI(ShowLoading(false,""))
                    adapter.refreshItems(MyApplication.bleDevices)
                }
                /**断开连接**/
                1->{
                    // After a disconnect the current device is kept only if some listed device
                    // still has select true. An empty list always clears it. The list is then
                    // refreshed and a new scan started.
                    MyApplication.apply {
                        if(bleDevices.size!=0){
                            val data=bleDevices.find {device->device.select }
                            if(data==null) bleDevice=null
                        }else{
                            bleDevice=null
                        }
                    }
                    LogUtils.e("断开链接")
                    adapter.refreshItems(MyApplication.bleDevices)
                    BleManager.getInstance().cancelScan()
                    AppConstant.startServiceScan()
                }
                /**搜索失败**/
                2->{
                    showLoadingUI(ShowLoading(false,""))
                }
                /**搜索成功但是链接断开**/
                3->{
                    // Needs a current device. After the dialog is confirmed, the row whose mac
                    // matches it is removed at the position counted through
                    // MyApplication.bleDevices. This relies on the adapter holding that list in
                    // the same order.
                    MyApplication.bleDevice!!.select=false
                    showLoadingUI(ShowLoading(false,""))
                    DialogUtil.showSimpleDialog(requireContext(),toStr(R.string.equipmentStatusWarn)) { _, _ ->
                        var index=0
                        for(i in MyApplication.bleDevices){
                            if(MyApplication.bleDevice!!.bleDevice!!.mac == i.bleDevice!!.mac){
                                adapter.removeItem(index)
                                break
                            }
                            ++index
                        }
                    }
                }
            }
        }
        // With no current device the coroutine returns before hiding the loading indicator.
        // Otherwise three queries go out about 150 ms apart, and their replies are expected on
        // blePrepareData.
        LiveEventBus.get<Any>(AppConstant.blePrepareOver).observe(this){
           lifecycleScope.launch {
               MyApplication.bleDevice?:return@launch
               delay(150)
               BlueOperation.get().writeGatt(0,"cdef000d00050000000000000000009cbb")
               delay(150)
               BlueOperation.get().writeGatt(0,"cdef000d0006000000000000000000e8d2")
               delay(150)
               BlueOperation.get().writeGatt(0,"cdef000d0007000000000000000000c4f5")
               delay(100)
               showLoadingUI(ShowLoading(false, ""))
               LogUtils.e("aaaaaaaaaaaa")
            }
        }

        // Each reply is a hex string. Characters 10–12 give the key, 12–14 a status byte and 14–30
        // a 16-character field; for example, a "05" reply stores characters 14 through 29 as sn.
        // Unlike the other observers, this one is bound to viewLifecycleOwner.
        LiveEventBus.get(AppConstant.blePrepareData,String::class.java).observe(viewLifecycleOwner){
            val key=it.toString().substring(10,12)
            when(key){
                "05"->{
                    MyApplication.bleDevice!!.sn=it.substring(14,30)
                }
                "06"->{
                    MyApplication.bleDevice!!.type=it.substring(14,30)
                }
                "07"->{
                    MyApplication.bleDevice!!.solid=it.substring(14,30)
                    /**添加设备到后台**/
                    isDefault=0
                    // addEquipment runs on the "07" reply. It sees sn and type only if the "05"
                    // and "06" replies arrived earlier.
                    viewModel.addEquipment()
                }
                "08"->{
                    /**默认是预热检查设备状态**/
                    if(isDefault==0){
                        // Reads the first entry of AppConstant.operate as a Step. A record_id of 0
                        // leaves both status cases without any action.
                        val operate=AppConstant.operate[0] as Step             //获取第一个step动作选项
                        // With a saved record, status 0x03 removes the SpUtil entry keyed by the
                        // device mac, and any other status resumes the saved steps through
                        // RouteUtil.forwardSteps.
                        when(ByteUtils.hexStrToInt(it.substring(12,14))){
                            //空闲
                            0x03->{
                                if(operate.record_id!=0){
                                    SpUtil.getInstance().remove(MyApplication.bleDevice!!.bleDevice!!.mac)
                                }
                            }
                            else->{
                                if(operate.record_id!=0){
                                    RouteUtil.forwardSteps(operate.record_id,operate.scanContent!!)
                                }
                            }
                        }
                    }else{
                    /**二维码走进来判断是否空闲**/
                        when(ByteUtils.hexStrToInt(it.substring(12,14))){
                            0x03->{
                                // Only status 0x03 lets the QR run go on. The dialog shows the
                                // detection type DT, and confirming passes the dialog's value and
                                // the stored QR content to sendQrContent.
                                MyDialog.init(requireContext()).createOnlyTwoOkDialog(toStr(R.string.detectionType)+qrContents!!.DT){
                                    /**构建预热二维码发送参数**/
                                    viewModel.sendQrContent(it,qrContents!!)
                                }
                            }
                            else->{
                                showToast(toStr(R.string.deviceRunning))
                            }
                        }
                    }
                }
              "14"->{
                    // For key "14" the result byte sits at characters 20–22. 0x00 opens the steps
                    // with the first Step's record_id and the scanned content, and any other value
                    // shows the preheating-failed toast.
                    when(ByteUtils.hexStrToInt(it.substring(20,22))){
                        0x00->{
                            RouteUtil.forwardSteps((AppConstant.operate[0] as Step).record_id,qrContents!!)
                        }
                        else->{
                            showToast(toStr(R.string.preheatingFailed))
                        }
                    }
                }
            }
        }

        LiveEventBus.get<Any>(AppConstant.bleError).observe(this){
        }
    }
}

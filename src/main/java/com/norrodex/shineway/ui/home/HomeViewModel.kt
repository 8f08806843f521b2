/*
 * Registers the connected BLE device with the server and submits scanned QR data, writing a
 * command to the device over GATT after each successful response. Both methods read the shared
 * MyApplication.bleDevice and require it to be non-null. sendQrContent depends on addEquipment:
 * when the device has no equipmentId yet, it joins the Job that addEquipment returns before
 * sending the scan. Failures and errors are reported as toasts.
 */
package com.norrodex.shineway.ui.home

import com.norrodex.common.api.ApiClient
import com.norrodex.common.base.BaseAppViewModel
import com.norrodex.common.utils.Constant
import com.norrodex.common.utils.ShowLoading
import com.norrodex.common.utils.toStr
import com.norrodex.shineway.BlueOperation
import com.norrodex.shineway.R
import com.norrodex.shineway.api.FlyInterface
import com.norrodex.shineway.api.MyApplication
import com.norrodex.shineway.util.AppConstant
import com.norrodex.shineway.util.UtilsBlue
import com.norrodex.shineway.vo.ByteUtils
import com.norrodex.shineway.vo.ScanContent
import kotlinx.coroutines.Job
import java.math.BigDecimal

class HomeViewModel : BaseAppViewModel() {

    /**
     * Returns the launched Job so a caller can wait for registration. Null device fields are sent
     * as "0", or as the nothing string for title.
     */
    fun addEquipment(): Job {
        val bleDevice = MyApplication.bleDevice
        val hashMap = Constant.hashMap()
        Constant.token?.let { hashMap["token"] = it }
        // The map is built before launching, so a null bleDevice throws here, in the caller, not
        // inside the coroutine.
        hashMap["title"] = bleDevice!!.title ?: R.string.nothing.toStr()
        hashMap["type"] = bleDevice.type ?: "0"
        hashMap["solid"] = bleDevice.solid ?: "0"
        hashMap["sn"] = bleDevice.sn ?: "0"
        return launchOnUI {
            ApiClient.instance.requestSafely(FlyInterface::class.java) {
                equipmentadd(hashMap)
            }.doSuccess {
                // The response must parse as an Int. The id is stored on the shared device so
                // later calls see it.
                MyApplication.bleDevice?.equipmentId = it!!.toInt()
                BlueOperation.get()
                    .writeGatt(0, "cdef000d00080000000000000000006929")
            }.doFailure { _, msg ->
                showToast(msg ?: "error")
            }.doError { e, _ ->
                showToast(e.message ?: "error")
            }.proceed()

        }
    }

     /**
      * An empty sampleId leaves sample_id out of the request.
      */
     fun sendQrContent(sampleId: String, scanContent: ScanContent){
        val hashMap = Constant.hashMap()
        hashMap["BatchNo"] = scanContent.BN
        hashMap["DetectionType"] = scanContent.DT
        // Only PG is asserted non-null, because it is parsed after a successful response.
        hashMap["Program"] = scanContent.PG!!
        hashMap["Collection"] = scanContent.CT
        hashMap["Intervals"] = scanContent.IT
        hashMap["LightIntensityA"] = scanContent.LA
        hashMap["LightIntensityB"] = scanContent.LB
        if (sampleId.isNotEmpty()) {
            hashMap["sample_id"] = sampleId
        }
        launchOnUI {
            val bleDevice = MyApplication.bleDevice
            // An equipmentId of 0 means the server has not yet assigned one, so the device is
            // registered first, and the scan request waits for that.
            if (bleDevice!!.equipmentId == 0) {
                // join waits for the registration Job to finish, whether or not the request
                // succeeded.
                addEquipment().join()
            }
            ApiClient.instance.requestSafely(FlyInterface::class.java) {
                sendScanQr(hashMap)
            }.doSuccess {
                // Every branch hides the loading indicator before doing anything else.
                showLoadingUI(ShowLoading(false, ""))
                val twoSteps = AppConstant.twoSteps
                // Only the first twoSteps entry is updated before the whole list is saved.
                twoSteps[0].record_id = it!!
                twoSteps[0].scanContent = scanContent
                AppConstant.saveOperate(twoSteps)
                // Program holds two comma-separated values, each sent as a hex field
                var s1 = scanContent.PG!!.substring(0, scanContent.PG!!.indexOf(","))
                // For example, PG "25.5,60" gives s1 "25.50", then the int 2550, and s2 gives 60.
                // A PG without a comma makes indexOf return -1, so substring throws.
                s1 = BigDecimal(s1).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                val temp = ByteUtils.intToHexStr2(s1.replace(".", "").toInt())
                val s2 = scanContent.PG!!.substring(scanContent.PG!!.indexOf(",") + 1)
                val humidity = ByteUtils.intToHexStr2(s2.toInt())
                BlueOperation.get().writeGatt(0, UtilsBlue.allWriteGatt("0014", temp + humidity, "0000000000"))

            }.doFailure { _, msg ->
                showLoadingUI(ShowLoading(false, ""))
                showToast(msg ?: "error")
            }.doError { e, _ ->
                showLoadingUI(ShowLoading(false, ""))
                showToast(e.message ?: "error")
            }.proceed()
        }
    }
}

/*
 * Sends a step result to the server through FlyInterface and, on success, shows a result dialog.
 * Closing that dialog removes the stored entry for the connected device's MAC and finishes the
 * page. sendStep saves its arguments in fields so that a retry after an HTTP error can resend the
 * same values. The isFirst flag lets only the first error offer the retry dialog, and later errors
 * just show a toast.
 */
package com.norrodex.shineway.viewmodel

import com.norrodex.common.api.ApiClient
import com.norrodex.common.base.BaseAppViewModel
import com.norrodex.common.utils.ShowLoading
import com.norrodex.common.utils.SpUtil
import com.norrodex.common.utils.toStr
import com.norrodex.shineway.R
import com.norrodex.shineway.api.FlyInterface
import com.norrodex.shineway.api.MyApplication
import com.norrodex.shineway.util.MyDialog
import com.norrodex.shineway.vo.ScanContent
import android.content.Intent
import android.provider.Settings
import retrofit2.HttpException

class StepsModel : BaseAppViewModel() {


    /**
     * 9999 is the starting value, and the success branch treats it as result type 2.
     */
    var mResult: Float = 9999f
    var mId: Int = 0
    lateinit var mMap: HashMap<String, Any>
    lateinit var mScanContent: ScanContent

    /////////////////////////////////////////////////////////////////////////
    ////    网络请求
    ///////////////////////////////////////////////////////////////////////

    var testT: String? = null
    var testE: String? = null
    /**
     * Once it is cleared by the first error, it is never set back to true, so a second failure
     * cannot open the retry dialog again.
     */
    var isFirst = true

    fun sendStep(result: Float, id: Int, map: HashMap<String, Any>, scanContent: ScanContent) {

        mResult = result
        mId = id
        mMap = map
        mScanContent = scanContent

        // The caller's map is changed in place. It gains record_id and equipment_id, which
        // requires MyApplication.bleDevice to be non-null.
        map["record_id"] = id
        map["equipment_id"] = MyApplication.bleDevice!!.equipmentId
        launchOnUI {
            ApiClient.instance.requestSafely(FlyInterface::class.java) {
                sendSteps(map)
            }.doSuccess {
                showLoadingUI(ShowLoading(false, ""))
                val dialog = MyDialog.init(application)
                val type = mScanContent.CT.toInt()
                val awardType = mScanContent.IT.toInt()
                // -1 and the initial 9999 value map to their own dialog result types
                var resultType = if (result == -1f) {
                    3
                } else if (result == 9999f) {
                    2
                } else {
                    // Any other value, such as 12.5, gives type 1.
                    1
                }

                dialog.createResultDialog(type, awardType, resultType,
                        testT, testE, result
                ) {
                    SpUtil.instance.remove(MyApplication.bleDevice?.bleDevice?.mac)
                    finishPage()
                }

            }.doFailure { _, msg ->
                showToast(msg ?: "error")
                showLoadingUI(ShowLoading(false, ""))
            }.doError { e, error ->
                if (isFirst){
                    isFirst =false
                    if (e is HttpException) {
                        MyDialog.init(application).createOnlyOkDialog(1, toStr(R.string.intneterError)) {
                            // A choice of 0 opens the system Settings. Any other choice shows the
                            // loading view again and resends with the saved fields.
                            if (it == 0) {
                                application.startActivity(Intent(Settings.ACTION_SETTINGS))
                            } else {
                                showLoadingUI(ShowLoading(true, toStr(R.string.dialog_loading)))
                                sendStep(mResult, mId, mMap, scanContent)
                            }
                        }

                    } else {
                        showToast(error.message)
                    }
                }else{
                    showToast(error.message)
                }
                // This runs right after the dialog appears and before the user chooses.
                showLoadingUI(ShowLoading(false, ""))
            }.proceed()
        }
    }

}

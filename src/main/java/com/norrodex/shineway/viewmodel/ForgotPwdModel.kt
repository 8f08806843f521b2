/*
 * Runs a password reset in two requests through ApiClient: sendsms posts only the account and
 * stores the returned verify_id on paramter, and sendNewPsw then submits the whole paramter, so
 * that id travels with it. Both calls run on launchOnUI and report failures and errors as toasts.
 */
package com.norrodex.shineway.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norrodex.common.api.ApiClient
import com.norrodex.common.base.BaseAppViewModel
import com.norrodex.common.utils.ShowLoading
import com.norrodex.shineway.api.FlyInterface
import com.norrodex.shineway.vo.GetCode
import com.norrodex.shineway.vo.Register

class ForgotPwdModel : BaseAppViewModel() {
    var isVerify = MutableLiveData<Int>()
    /**
     * Must be assigned before either method runs, or reading this lateinit property throws.
     */
    lateinit var paramter: Register

    fun sendsms() {
        val map = HashMap<String, Any>()
        map["account"] = paramter.account
        launchOnUI {
            ApiClient.getInstance().requestSafely(FlyInterface::class.java) {
                sendsms(map)
            }.doSuccess<GetCode> {
                paramter.verify_id = it!!.verify_id
                // Only ever set to 1 here, signalling that the code request succeeded.
                isVerify.value = 1
            }.doFailure { _, msg ->
                showToast(msg ?: "error")
            }.doError { e, _ ->
                showToast(e.message ?: "error")
            }.proceed()
        }
    }

    fun sendNewPsw() {
        launchOnUI {
            ApiClient.getInstance().requestSafely(FlyInterface::class.java) {
                retrieve(paramter)
            }.doSuccess<String> {
                // Every outcome of this request clears the loading indicator.
                showLoadingUI(ShowLoading(false, ""))
                finishPage()
            }.doFailure { _, msg ->
                showLoadingUI(ShowLoading(false, ""))
                showToast(msg ?: "error")
            }.doError { _, err ->
                showLoadingUI(ShowLoading(false, ""))
                showToast(err.message)
            }.proceed()
        }
    }
}

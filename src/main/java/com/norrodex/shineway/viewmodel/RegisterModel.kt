/*
 * Runs a two-step sign-up against FlyInterface: sendsms posts the account, keeps the returned
 * verify_id on the shared register object and posts 1 to isVerify; register then submits that same
 * object. Because register is lateinit, it must be assigned before either call.
 */
package com.norrodex.shineway.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norrodex.common.api.ApiClient
import com.norrodex.common.base.BaseAppViewModel
import com.norrodex.common.utils.ShowLoading
import com.norrodex.shineway.api.FlyInterface
import com.norrodex.shineway.vo.Register

class RegisterModel :  BaseAppViewModel(){

    lateinit var register: Register

    var isVerify = MutableLiveData<Int>()

    fun sendsms(){
        val map = HashMap<String,Any>()
        map["account"] = register.account
        launchOnUI {
            ApiClient.instance.requestSafely(FlyInterface::class.java){it.sendsms(map) }
                .doSuccess {
                    // The verify_id is stored on register so the later register() call sends it
                    // along with the form.
                    register.verify_id = it!!.verify_id
                    isVerify.value = 1
                }
                .doFailure { _, s ->
                    showToast(s ?: "error")
                }
                .doError { throwable, _ ->
                    showToast(throwable.message ?: "error")
                }.proceed()
        }
    }

    fun register(){
        launchOnUI {
            ApiClient.instance.requestSafely(FlyInterface::class.java){it.register(register) }
                .doSuccess {
                    // Each of the three outcome branches hides the loading indicator, so it is
                    // cleared whether the request succeeds, fails or errors.
                    showLoadingUI(ShowLoading(false,""))
                    finishPage()
                    showToast("success")
                }
                .doFailure { _, s ->
                    showLoadingUI(ShowLoading(false,""))
                    // A null failure message falls back to "error".
                    showToast(s ?: "error")
                }
                .doError { throwable, _ ->
                    showLoadingUI(ShowLoading(false,""))
                    showToast(throwable.message ?: "error")
                }.proceed()
        }

    }
}

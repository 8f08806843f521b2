/*
 * Loads a text through FlyInterface in launchOnUI and posts it to content on success; a failure or
 * error only shows a toast and leaves content unchanged.
 */
package com.norrodex.shineway.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norrodex.common.api.ApiClient
import com.norrodex.common.base.BaseAppViewModel
import com.norrodex.shineway.api.FlyInterface

class ContactModel : BaseAppViewModel() {
     var content = MutableLiveData<String>()

    fun getContent(type:Int){
        launchOnUI {
                ApiClient.instance.requestSafely(FlyInterface::class.java){
                 // Type 0 calls contactus and 1 calls privacy; any other value, such as 5, calls
                 // service.
                 when(type){
                     0->contactus()
                     1->privacy()
                     else->service()
                 }
            }.doSuccess {
                    content.value = it
            }.doFailure { code, msg ->
                showToast(msg ?: "error")
            }.doError { e, _ ->
                showToast(e.message ?: "error")
            }.proceed()
        }
    }
}

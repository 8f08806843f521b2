package com.norrodex.common.base

import android.os.Looper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.norrodex.common.interfaces.viewmodel.BaseViewModel
import com.norrodex.common.utils.ShowLoading

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * View model helpers that raise the page events.
 */
open class BaseAppViewModel : BaseViewModel() {

    /**
     * Runs the block on the main thread in viewModelScope, so it is cancelled with the model.
     */
    fun launchOnUI(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch { block() }
    }

    fun showLoadingUI(showLoading: ShowLoading) {
        _loadingEvent.emit(showLoading)
    }

    fun showErrorUI(e: Throwable) {
        _errorPageEvent.emit(e)
    }

    /**
     * Same map contract as the pages' showToast. A null duration gives LENGTH_SHORT.
     */
    fun showToast(str: String, duration: Int? = null) {
        val map = HashMap<String, Any>()
        map["fly_toast_content_type"] = "fly_toast_content_type_str"
        map["fly_toast_content"] = str
        duration?.let { map["fly_toast_duration"] = it }
        _toastEvent.emit(map)
    }

    /**
     * The pages observe non-null values only, so a missing arg is sent as Unit.
     */
    fun finishPage(arg: Any? = null) {
        _finishPageEvent.emit(arg ?: Unit)
    }

    // setValue on the main thread (delivered at once), postValue elsewhere.
    private fun <T> MutableLiveData<T>.emit(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.value = value
        } else {
            postValue(value)
        }
    }
}

package com.norrodex.common.interfaces.viewmodel

import android.content.Context

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.norrodex.common.utils.ShowLoading

/**
 * The events a page observes (see ViewBehavior): loading, empty page, error page, toast,
 * navigation, back and finish.
 */
abstract class BaseViewModel : ViewModel(), LifecycleObserver {

    val _loadingEvent = MutableLiveData<ShowLoading>()
    val _emptyPageEvent = MutableLiveData<Boolean>()
    val _errorPageEvent = MutableLiveData<Throwable>()
    val _toastEvent = MutableLiveData<Map<String, Any>>()
    val _pageNavigationEvent = MutableLiveData<Any>()
    val _backPressEvent = MutableLiveData<Any?>()
    val _finishPageEvent = MutableLiveData<Any?>()

    /**
     * Set by the page after injection (the application, or the activity itself).
     */
    @set:JvmName("assignApplication")
    lateinit var application: Context

    fun setApplication(application: Context) {
        this.application = application
    }

    companion object {
        /**
         * A factory that hands back the given instance.
         */
        fun createViewModelFactory(viewModel: BaseViewModel): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return viewModel as T
                }
            }
        }
    }
}

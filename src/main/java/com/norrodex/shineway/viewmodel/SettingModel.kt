/*
 * Fetches version information when the view model is created, publishing a successful result
 * through live data and showing a toast on failure or error.
 */
package com.norrodex.shineway.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norrodex.common.api.ApiClient
import com.norrodex.common.base.BaseAppViewModel
import com.norrodex.shineway.api.FlyInterface
import com.norrodex.shineway.vo.Version

class SettingModel : BaseAppViewModel() {
	var updatable = MutableLiveData<Version>()

	init {
		// The fetch starts from the constructor and is called nowhere else, so each instance
		// requests the version only once.
		fetchUpdatable()
	}

	private fun fetchUpdatable() {
		launchOnUI {
			ApiClient.instance.requestSafely(FlyInterface::class.java) {
				getVersion()
			}.doSuccess {
				updatable.value = it
			}.doFailure { _, msg ->
				showToast(msg ?: "error")
			}.doError { _, error ->
				showToast(error.message)
			}.proceed()
		}
	}
}

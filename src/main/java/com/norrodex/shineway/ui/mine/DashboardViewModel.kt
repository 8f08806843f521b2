/*
 * Loads the user's profile once at construction if a token is stored, publishes it through
 * userInfo and caches it under the "userInfo" key, sending failures and errors to showErrorUI.
 */
package com.norrodex.shineway.ui.mine

import androidx.lifecycle.MutableLiveData
import com.norrodex.common.api.ApiClient
import com.norrodex.common.base.BaseAppViewModel
import com.norrodex.common.bean.MyUserInfo
import com.norrodex.common.utils.Constant
import com.norrodex.common.utils.SpUtil
import com.norrodex.shineway.api.FlyInterface
import kotlinx.coroutines.Job

class DashboardViewModel : BaseAppViewModel() {
    var userInfo: MutableLiveData<MyUserInfo> = MutableLiveData()
    /**
     * Stays unassigned when no token exists at init, so reading job then throws.
     */
    lateinit var job: Job

    init {
        val token = Constant.token
        if (token != null) {
            getUserInfo(token)
        }
    }


    fun getUserInfo(token: String) {
        job = launchOnUI {
            ApiClient.instance.requestSafely(FlyInterface::class.java) {
                getUserInfo(token)
            }.doSuccess {
                userInfo.value = it
                SpUtil.getInstance().saveObj("userInfo", it)

            }.doFailure { _, msg ->
                showErrorUI(Throwable(msg))
            }.doError { throwable, _ ->
                showErrorUI(throwable)
            }.proceed()
        }
    }
}

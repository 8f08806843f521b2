/*
 * Submits the login held in the lateinit field through FlyInterface on a UI coroutine. On success
 * it stores the returned token, opens the main route and finishes the page. On failure or error it
 * hides the loading indicator and shows a toast.
 */
package com.norrodex.shineway.viewmodel

import com.norrodex.common.api.ApiClient
import com.norrodex.common.base.BaseAppViewModel
import com.norrodex.common.utils.ShowLoading
import com.norrodex.common.utils.SpUtil
import com.norrodex.shineway.api.FlyInterface
import com.norrodex.shineway.router.RouteUtil
import com.norrodex.shineway.vo.Login

class LoginModel: BaseAppViewModel() {
    /**
     * Must be assigned before login() is called, or reading it throws.
     */
    lateinit var login: Login
    var httpsC = 1
    fun login(){
        launchOnUI{
            ApiClient.instance.requestSafely(FlyInterface::class.java){
                login(login)
            }.doSuccess {
                showLoadingUI(ShowLoading(false, ""))
                it?.let {
                    SpUtil.getInstance().saveString("token",it.token)
                    RouteUtil.forwardMain()
                    finishPage()
                }

            }.doFailure { code, msg ->
                showLoadingUI(ShowLoading(false, ""))
                showToast(msg?:"error")
            }.doError { _, error ->
                showLoadingUI(ShowLoading(false, ""))
                showToast(error.message)
            }.proceed()
        }


    }


}

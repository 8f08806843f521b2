/*
 * Fetches one page of problems through FlyInterface and posts the list to problemData for
 * observers; failures and errors are passed to showErrorUI.
 */
package com.norrodex.shineway.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norrodex.common.api.ApiClient
import com.norrodex.common.base.BaseAppViewModel
import com.norrodex.shineway.api.FlyInterface
import com.norrodex.shineway.vo.ProblemItem

class ProblemModel : BaseAppViewModel() {

    var problemData = MutableLiveData<List<ProblemItem>>()

    fun getProblems(page : Int){
        launchOnUI {
            ApiClient.instance.requestSafely(FlyInterface::class.java){
                problem(page)
            }.doSuccess {
                // Each call replaces the whole list with this page's data, so observers see only
                // the latest page rather than an accumulated list.
                problemData.value = it!!.data
            }.doFailure { code, msg ->
                showErrorUI(Throwable(msg))
            }.doError { e, _ ->
                showErrorUI(e)
            }.proceed()
        }
    }

}

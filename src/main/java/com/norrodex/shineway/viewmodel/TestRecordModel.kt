/*
 * Fetches one page of inspection records for a status inside launchOnUI and publishes the list
 * through records; failure codes and thrown errors both end in showErrorUI.
 */
package com.norrodex.shineway.viewmodel

import androidx.lifecycle.MutableLiveData

import com.norrodex.common.api.ApiClient
import com.norrodex.common.base.BaseAppViewModel
import com.norrodex.common.utils.Constant
import com.norrodex.shineway.api.FlyInterface
import com.norrodex.shineway.vo.RecordItem

class TestRecordModel : BaseAppViewModel() {


    /**
     * Holds only the latest page: each success replaces the previous list instead of appending to
     * it.
     */
    var records: MutableLiveData<List<RecordItem>> = MutableLiveData()

    /**
     * 按状态分页获取检测记录
     */
    fun getRecords(status: Int, page: Int) {
        launchOnUI {
            ApiClient.instance.requestSafely(FlyInterface::class.java) {
                getRecord(Constant.token, status, page)
            }.doSuccess {
                records.value = it!!.data
            }.doFailure { code, msg ->
                showErrorUI(Throwable(msg))
            }.doError { e, _ ->
                showErrorUI(e)
            }.proceed()
        }
    }

}

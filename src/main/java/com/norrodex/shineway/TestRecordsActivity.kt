/*
 * Shows test records as a paged, refreshable list split by status tabs. The list asks for pages
 * through its DataListener, which calls getRecords with the current status and page number; the
 * model's records LiveData then feeds onSuccess and hides the loading dialog. Changing tab updates
 * status and restarts loading with initData, and items open a result dialog only on the second
 * tab.
 */
package com.norrodex.shineway

import android.os.Bundle

import com.norrodex.common.adapter.BaseRecyclerAdapter
import com.norrodex.common.base.BaseAppBVMActivity
import com.norrodex.common.extensions.observeNullable
import com.norrodex.common.utils.RxRefreshView
import com.norrodex.common.utils.ShowLoading
import com.norrodex.common.utils.toStr
import com.norrodex.shineway.adapter.TestRecordsAdp
import com.norrodex.shineway.databinding.ActivityTestRecordsBinding
import com.norrodex.shineway.util.MyDialog
import com.norrodex.shineway.viewmodel.TestRecordModel
import com.norrodex.shineway.vo.RecordItem
import com.google.android.material.tabs.TabLayout

class TestRecordsActivity : BaseAppBVMActivity<ActivityTestRecordsBinding, TestRecordModel>() {
    /**
     * Status sent with each request; 1 matches the first tab, and tab position + 1 keeps it in
     * step afterwards.
     */
    var status = 1
    override fun getLayoutId(): Int {
        return R.layout.activity_test_records
    }

    override fun createViewModel(): TestRecordModel = TestRecordModel()


    override fun initialize(savedInstanceState: Bundle?) {
        binding.toolbar.myTitle.text = toStr(R.string.records)
        binding.toolbar.backImage.setOnClickListener {
            finish()
        }

        val adp = TestRecordsAdp()
        binding.testRylView.setAdapter(adp)
        binding.testRylView.setRecyclerViewSetting(RxRefreshView.RecyclerViewSetting.createLinearSetting(this, 10))

        binding.testRylView.setDataListener(object : RxRefreshView.DataListener<RecordItem> {
            override fun error(e: Throwable?) {/*2.请求网络异常*/
            }

            override fun loadData(p: Int) {/*1.开始请求网络*/
                // Reads status at request time, so every page loaded after a tab change uses the
                // new status.
                viewModel.getRecords(status, p)
            }
        })

        viewModel.records.observeNullable(this) {
            showLoadingUI(ShowLoading(false, ""))
            binding.testRylView.onSuccess(it)
        }
        binding.testRylView.initData()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Status must change before initData so the reload asks for the new tab's records.
                status = tab.position + 1
                binding.testRylView.initData()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit

        })

        adp.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<RecordItem> {
            override fun onItemClick(holder: Any, item: RecordItem, position: Int) {
                // Only status 2 items open the result dialog; collection, intervals and is_result
                // are passed through toInt, fourteen through toFloat, three and eight as they are,
                // and the dialog's callback is left empty.
                if (status == 2) {
                    val dialog = MyDialog.init(this@TestRecordsActivity)
                    dialog.createResultDialog(
                            item.collection!!.toInt(),
                            item.intervals!!.toInt(),
                            item.is_result!!.toInt(),
                            item.three,
                            item.eight,
                            item.fourteen!!.toFloat()) {

                    }
                }

            }
        })
    }
}

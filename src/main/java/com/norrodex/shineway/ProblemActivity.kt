/*
 * Shows the common-problems list as pages loaded through RxRefreshView and ProblemModel. The
 * refresh view asks for a page, the view model fetches it, and the problemData observer hands the
 * result back to the refresh view.
 */
package com.norrodex.shineway

import android.os.Bundle
import com.norrodex.common.base.BaseAppBVMActivity
import com.norrodex.common.extensions.observeNullable
import com.norrodex.common.utils.RxRefreshView
import com.norrodex.common.utils.toStr
import com.norrodex.shineway.adapter.ProblemAdp
import com.norrodex.shineway.databinding.ActivityProblemBinding
import com.norrodex.shineway.viewmodel.ProblemModel
import com.norrodex.shineway.vo.ProblemItem

/**
 * 常见问题
 */
class ProblemActivity : BaseAppBVMActivity<ActivityProblemBinding, ProblemModel>() {
    override fun getLayoutId() = R.layout.activity_problem
    override fun createViewModel() = ProblemModel()
    /**
     * The list pages through RxRefreshView. Each page result comes back through the problemData
     * observer.
     */
    override fun initialize(savedInstanceState: Bundle?) {
        binding.toolbar.myTitle.text = R.string.myEmail.toStr()
        binding.toolbar.backImage.setOnClickListener { finish() }
        val adp = ProblemAdp()
        binding.refreshLayout.setAdapter(adp)
        // The loading state is shown before the first page is requested.
        binding.refreshLayout.showLoading()
        binding.refreshLayout.setRecyclerViewSetting(
            RxRefreshView.RecyclerViewSetting.createLinearSetting(
                this,
                10
            )
        )
        binding.refreshLayout.setDataListener(object : RxRefreshView.DataListener<ProblemItem> {
            override fun loadData(p: Int) {
                // p is the page requested by the refresh view. The result is delivered
                // asynchronously through problemData.
                viewModel.getProblems(p)
            }

            override fun error(e: Throwable) {

            }

        })
        // Closes the loop begun in loadData by passing each page the view model posts to the
        // refresh view.
        viewModel.problemData.observeNullable(this) {
            binding.refreshLayout.onSuccess(it)
        }
        // Called last, after the adapter, listener and observer are in place, so the first page
        // request has somewhere to deliver its result.
        binding.refreshLayout.initData()

    }
}

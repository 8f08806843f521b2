/*
 * Fragment for the user's own page: it shows the avatar and a manager badge from the user info
 * held by DashboardViewModel, and sends taps on to other screens through RouteUtil. The base class
 * is expected to call getLayoutId, createViewModel and then initialize. A pull to refresh calls
 * onRefresh, which asks the view model for user info with the stored token. Both the user info
 * observer and showErrorUI turn the spinner off, so either outcome of the request ends it.
 */
package com.norrodex.shineway.ui.mine

import android.os.Bundle
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.norrodex.common.base.BaseBVM2Fragment
import com.norrodex.common.extensions.observeNonNull
import com.norrodex.common.glide.GlideEngine
import com.norrodex.common.utils.Constant
import com.norrodex.common.utils.singleClick
import com.norrodex.common.utils.toStr
import com.norrodex.shineway.R
import com.norrodex.shineway.databinding.FragmentDashboardBinding
import com.norrodex.shineway.router.RouteUtil
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils

class DashboardFragment : BaseBVM2Fragment<FragmentDashboardBinding, DashboardViewModel>()
    , SwipeRefreshLayout.OnRefreshListener {

    override fun getLayoutId(): Int {
        return R.layout.fragment_dashboard
    }

    override fun createViewModel(): DashboardViewModel {
        return DashboardViewModel()
    }

    override fun initialize(savedInstanceState: Bundle?) {
        // Hands the view model to the layout so that its bindings can read it.
        binding.setViewModel(viewModel)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.toolbar.myTitle.text = R.string.myCenter.toStr()
        binding.toolbar.rightImg.singleClick {
            RouteUtil.forwardSetting()
        }
        // Each user info result ends the pull-to-refresh spinner, and so does a failed request
        // (showErrorUI).
        viewModel.userInfo.observeNonNull(this){
            binding.refreshLayout.isRefreshing = false
            // A type of 1 hides the manager badge; any other value, for example 0 or 2, shows it.
            when(it.type){
                1 -> {
                    binding.managerType.visibility = View.GONE
                }
                else ->{
                   binding.managerType.visibility = View.VISIBLE
                }
            }
            // Loads the avatar into the heard view as a round image each time new user info
            // arrives.
            GlideEngine.instance.displayCircleHeaderImg(requireContext(),it.avatar,binding.heard)
        }
        // The four views share one debounce window, so a second tap on any of them soon after the
        // first is ignored.
        ClickUtils.applyGlobalDebouncing(arrayOf<View?>(
            binding.myEmail,
            binding.feedback,
            binding.records,
            binding.contactUs)){ view ->
            when(view.id){
                // A tap on myEmail opens the problem list.
                R.id.myEmail ->{
                    RouteUtil.forwardProblem()
                }
                R.id.feedback -> {
                    RouteUtil.forwardFeedback()
                }
                R.id.contactUs -> {
                    // Passes 0 as the type, the same value that the contact screen receives under
                    // "type".
                    RouteUtil.forwardContact(0)
                }
                R.id.records -> {
                    RouteUtil.forwardTestRecords()
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Logs at error level each time the fragment is hidden or shown again.
        LogUtils.e("hidden $hidden")
    }

    override fun showErrorUI(ex: Throwable) {
        binding.refreshLayout.isRefreshing = false
    }

    override fun onRefresh() {
        // With no token the request goes out with an empty one; its refusal stops the spinner.
        Constant.token?.let { viewModel.getUserInfo(it) }
    }
}

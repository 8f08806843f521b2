package com.norrodex.common.base

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import com.norrodex.common.extensions.observeNonNull
import com.norrodex.common.interfaces.viewmodel.BaseViewModel

/**
 * Binding plus a view model from createViewModel, whose events are sent to the ViewBehavior
 * methods. Both are ready before initialize.
 */
abstract class BaseBVMActivity<B : ViewDataBinding, VM : BaseViewModel> : BaseBindingActivity<B>() {

    protected lateinit var viewModel: VM

    protected abstract fun createViewModel(): VM

    override fun injectDataBinding() {
        super.injectDataBinding()
        injectViewModel()
        initInternalObserver()
    }

    private fun injectViewModel() {
        val model = createViewModel()
        // A model of the same class already kept for this activity is reused.
        viewModel = ViewModelProvider(this, BaseViewModel.createViewModelFactory(model)).get(model.javaClass)
        viewModel.application = application
        lifecycle.addObserver(viewModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
    }

    private fun initInternalObserver() {
        viewModel._loadingEvent.observeNonNull(this) { showLoadingUI(it) }
        viewModel._emptyPageEvent.observeNonNull(this) { showEmptyUI(it) }
        viewModel._errorPageEvent.observeNonNull(this) { showErrorUI(it) }
        viewModel._toastEvent.observeNonNull(this) { showToast(it) }
        viewModel._pageNavigationEvent.observeNonNull(this) { navigate(it) }
        viewModel._backPressEvent.observeNonNull(this) { backPress(it) }
        viewModel._finishPageEvent.observeNonNull(this) { finishPage(it) }
    }
}

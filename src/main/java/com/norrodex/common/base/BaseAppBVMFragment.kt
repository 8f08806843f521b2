/*
 * Fragment base that builds the data binding and a view model. It then routes the view model's
 * loading, empty, error, toast, navigation, back and finish events to its ViewBehavior methods.
 * When rootView is already set, onCreateView returns it without repeating this setup.
 */
package com.norrodex.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import com.norrodex.common.extensions.observeNonNull
import com.norrodex.common.interfaces.view.ViewBehavior
import com.norrodex.common.interfaces.viewmodel.BaseViewModel
import com.norrodex.common.utils.ShowLoading

abstract class BaseAppBVMFragment<B : ViewDataBinding, VM : BaseViewModel> : BaseBindingFragment<B>(), ViewBehavior {

    protected lateinit var viewModel: VM


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setCurrentState(3)
        if (rootView != null) {
            return rootView
        }
        injectDataBinding(inflater, container)
        // Must run before initInternalObserver, which reads the event streams on viewModel.
        injectViewModel()

        initialize(savedInstanceState)
        initInternalObserver()

        doLazyLoad(false)
        return rootView
    }


    private fun injectViewModel() {
        val model = createViewModel()
        // The factory wraps the instance from createViewModel. ViewModelProvider keys on the
        // class, so if this fragment already holds a view model of that class, the existing one is
        // returned instead.
        viewModel = ViewModelProvider(this, BaseViewModel.createViewModelFactory(model)).get(model.javaClass)
        viewModel.setApplication(requireActivity().application)
        // Registered so the view model gets this fragment's lifecycle events; onDestroy removes it
        // again.
        lifecycle.addObserver(viewModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
    }

    private fun initInternalObserver() {
        viewModel._loadingEvent.observeNonNull(this) {
            showLoadingUI(it)
        }
        viewModel._emptyPageEvent.observeNonNull(this) {
            showEmptyUI(it)
        }
        viewModel._errorPageEvent.observeNonNull(this) {
            showErrorUI(it)
        }
        viewModel._toastEvent.observeNonNull(this) {
            showToast(it)
        }
        viewModel._pageNavigationEvent.observeNonNull(this) {
            navigate(it)
        }
        viewModel._backPressEvent.observeNonNull(this) {
            backPress(it)
        }
        viewModel._finishPageEvent.observeNonNull(this) {
            finishPage(it)
        }
    }

    /**
     * 返回用于创建ViewModel工厂的实例。
     */
    protected abstract fun createViewModel(): VM

    override fun showEmptyUI(isShow: Boolean) {

    }

    override fun showErrorUI(ex: Throwable) {

    }

    /**
     * The loading, empty and error handlers do nothing here, so subclasses that want visible
     * feedback must override them.
     */
    override fun showLoadingUI(showContent: ShowLoading) {

    }
}

package com.norrodex.common.base

import androidx.databinding.ViewDataBinding

/**
 * BaseBinding2Fragment with the two hooks BaseAppBVMFragment calls.
 */
abstract class BaseBindingFragment<B : ViewDataBinding> : BaseBinding2Fragment<B>() {

    // No page loads lazily, so they do nothing.
    protected fun setCurrentState(state: Int) {
    }

    protected fun doLazyLoad(forceLoad: Boolean) {
    }
}

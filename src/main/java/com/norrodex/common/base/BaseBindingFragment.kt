package com.norrodex.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Inflates getLayoutId through data binding into rootView.
 */
abstract class BaseBindingFragment<B : ViewDataBinding> : Fragment() {

    /**
     * Kept across view re-creation, so a fragment inflates its layout once.
     */
    var rootView: View? = null

    lateinit var binding: B

    abstract fun getLayoutId(): Int

    abstract fun initialize(savedInstanceState: Bundle?)

    protected fun injectDataBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding.lifecycleOwner = this
        rootView = binding.root
    }

    // BaseAppBVMFragment calls these two; no page loads lazily, so they do nothing.
    protected fun setCurrentState(state: Int) {
    }

    protected fun doLazyLoad(forceLoad: Boolean) {
    }
}

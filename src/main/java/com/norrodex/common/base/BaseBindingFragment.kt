package com.norrodex.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Inflates getLayoutId through data binding into rootView, and keeps a state for lazy loading.
 */
abstract class BaseBindingFragment<B : ViewDataBinding> : Fragment() {

    /**
     * Kept across view re-creation, so a fragment inflates its layout once.
     */
    var rootView: View? = null

    lateinit var binding: B

    // 3: the view is being created (set in onCreateView).
    private var currentState = 0
    private var isLoaded = false

    abstract fun getLayoutId(): Int

    abstract fun initialize(savedInstanceState: Bundle?)

    protected fun injectDataBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding.lifecycleOwner = this
        rootView = binding.root
    }

    protected fun setCurrentState(state: Int) {
        currentState = state
    }

    /**
     * Calls lazyLoad once, when the view exists and the fragment is not hidden, or always when
     * forced.
     */
    protected fun doLazyLoad(forceLoad: Boolean) {
        if (forceLoad || (!isLoaded && currentState >= 3 && !isHidden)) {
            isLoaded = true
            lazyLoad()
        }
    }

    protected open fun lazyLoad() {
    }
}

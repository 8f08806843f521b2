package com.norrodex.common.base

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.norrodex.common.interfaces.view.ViewBehavior

/**
 * Sets the content from getLayoutId through data binding, then calls initialize.
 */
abstract class BaseBindingActivity<B : ViewDataBinding> : AppCompatActivity(), ViewBehavior {

    lateinit var binding: B

    abstract fun getLayoutId(): Int

    abstract fun initialize(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDataBinding()
        initialize(savedInstanceState)
    }

    /**
     * Subclasses that need more ready before initialize extend this.
     */
    protected open fun injectDataBinding() {
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this
    }
}

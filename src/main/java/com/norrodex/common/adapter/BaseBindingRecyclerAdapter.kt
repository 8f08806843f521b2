/*
 * Builds each row from a data-binding layout. onCreateViewHolder inflates the layout that the
 * subclass picks for the view type and wraps the binding in a BindingViewHolder. onBindHolder,
 * called from BaseRecyclerAdapter, passes that binding and the item to onBindItem.
 */
package com.norrodex.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows inflated through data binding from getLayoutId(viewType) and filled by onBindItem.
 */
abstract class BaseBindingRecyclerAdapter<B : ViewDataBinding, T> : BaseRecyclerAdapter<T>() {

    abstract fun getLayoutId(viewType: Int): Int

    abstract fun onBindItem(binding: B, item: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is not attached here, because RecyclerView adds it itself.
        val binding: B = DataBindingUtil.inflate(LayoutInflater.from(parent.context), getLayoutId(viewType), parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindHolder(holder: RecyclerView.ViewHolder, item: T, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val binding = (holder as BindingViewHolder<B>).binding
        onBindItem(binding, item, position)
        // The new values are applied now, not on the next frame.
        binding.executePendingBindings()
    }

    class BindingViewHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
}

/*
 * Renders the list of operation steps, with looks that depend on fixed positions. Only the first
 * row shows the extra image from url2 and hides the connecting line. The fourth row loads url as a
 * GIF. The seventh row is green and has no main image. Each row's confirm button reports the Step
 * and its position through SetOnItemChildClick.
 */
package com.norrodex.shineway.adapter

import android.view.View
import com.norrodex.common.adapter.BaseBindingRecyclerAdapter
import com.norrodex.common.api.CommonApplication
import com.norrodex.common.utils.toColor
import com.norrodex.shineway.R
import com.norrodex.shineway.databinding.LayoutSteps1Binding
import com.norrodex.shineway.vo.Step
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide

class StepsAdp : BaseBindingRecyclerAdapter<LayoutSteps1Binding, Step>() {
    /**
     * This must be set through setOnItemChildClickListener before a confirm tap, or the lateinit
     * access throws.
     */
    lateinit var mChildClick: SetOnItemChildClick
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_steps1
    }

    override fun onBindItem(binding: LayoutSteps1Binding, item: Step, position: Int) {
        binding.operate = item
        // Both branches set visibility, so a recycled row never keeps the other position's state.
        if (position == 0) {
            binding.img1.visibility = View.VISIBLE
            Glide.with(CommonApplication.context).load(item.url2).into(binding.img1)
        } else {
            binding.img1.visibility = View.GONE
        }
        // Position 6 gets green text and no image in img, so a recycled view's old one is cleared.
        if (position == 6) {
            binding.content.setTextColor(R.color.green.toColor())
            Glide.with(CommonApplication.context).clear(binding.img)
        } else {
            binding.content.setTextColor(R.color.black.toColor())
            // the fourth step shows an animated image
            if (position == 3) {
                Glide.with(CommonApplication.context).asGif().load(item.url).into(binding.img)
            } else {
                Glide.with(CommonApplication.context).load(item.url).into(binding.img)
            }
        }

        // Numbering is one-based: position 0 is formatted into the stepNum string as 1.
        binding.stepNum.text = CommonApplication.context.getString(
            R.string.stepNum,
            position + 1
        )

        // The line is hidden on the first row, presumably because it links a step to the one
        // above.
        if (position == 0) {
            binding.vLine.visibility = View.GONE
        } else {
            binding.vLine.visibility = View.VISIBLE
        }

        // Single debouncing on confirm drops repeated taps that come in quick succession.
        ClickUtils.applySingleDebouncing(binding.confirm) {
            mChildClick.setOnChildClick(item, position)
        }
    }

    fun setOnItemChildClickListener(childListener: SetOnItemChildClick){
        mChildClick = childListener
    }

    interface SetOnItemChildClick {
        fun setOnChildClick(item: Step, position: Int)
    }
}

/*
 * Displays ProblemItem entries, one per row. The layout's data-binding variable is set to the item
 * and does all the field display.
 */
package com.norrodex.shineway.adapter

import com.norrodex.common.adapter.BaseBindingRecyclerAdapter
import com.norrodex.shineway.R
import com.norrodex.shineway.databinding.LayoutProblemItemBinding
import com.norrodex.shineway.vo.ProblemItem

class ProblemAdp : BaseBindingRecyclerAdapter<LayoutProblemItemBinding, ProblemItem>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_problem_item
    }

    override fun onBindItem(binding: LayoutProblemItemBinding, item: ProblemItem, position: Int) {
        // All display is done through this binding variable.
        binding.item = item
    }
}

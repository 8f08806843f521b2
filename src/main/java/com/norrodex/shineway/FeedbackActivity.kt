/*
 * Feedback form with a text field, a live n/200 character counter and a debounced submit button.
 * Submitting empty text shows a warning. Otherwise a loading dialog appears and the text is passed
 * to FeedbackModel.postFeedback. The 200 in both the counter and the warning is a fixed number in
 * this code.
 */
package com.norrodex.shineway

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.norrodex.common.base.BaseAppBVMActivity
import com.norrodex.common.utils.ShowLoading
import com.norrodex.common.utils.toStr
import com.norrodex.shineway.databinding.ActivityFeedbackBinding
import com.norrodex.shineway.viewmodel.FeedbackModel
import com.blankj.utilcode.util.ClickUtils

class FeedbackActivity : BaseAppBVMActivity<ActivityFeedbackBinding, FeedbackModel>() {

    override fun initialize(savedInstanceState: Bundle?) {
        binding.toolbar.backImage.setOnClickListener { finish() }
        binding.toolbar.myTitle.text = toStr(R.string.feedback)

        binding.content.addTextChangedListener(object : TextWatcher {
            // The counter follows every change, so cleared text shows 0/200.
            override fun afterTextChanged(s: Editable) {
                // The check is equality, so the toast appears on each edit that leaves exactly 200
                // characters, such as typing the 200th character.
                if (s.length == 200) {
                    showToast(toStr(R.string.fontCountWarm))
                }
                setCurrentTextLength(s.length)
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        // applySingleDebouncing ignores quick repeated taps on submit, so a double tap does not
        // post twice.
        ClickUtils.applySingleDebouncing(binding.submit) {
            // Only null or zero-length text is rejected. Text made only of spaces passes and is
            // posted as typed.
            if (binding.content.text.isNullOrEmpty()) {
                showToast(R.string.notFontWarn)
                return@applySingleDebouncing
            }
            showLoadingUI(ShowLoading(true, toStr(R.string.dialog_loading)))
            viewModel.postFeedback(binding.content.text.toString())
        }
    }

    override fun createViewModel(): FeedbackModel {
        return FeedbackModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    /**
     * For example, a length of 37 shows "37/200".
     */
    private fun setCurrentTextLength(length: Int) {
        binding.tvNum.text = "$length/200"

    }
}

package com.norrodex.common.utils

import android.view.View

import com.blankj.utilcode.util.ClickUtils

/**
 * A click listener that ignores repeat taps on this view within ClickUtils' debounce time.
 */
fun View.singleClick(click: (View) -> Unit) {
    ClickUtils.applySingleDebouncing(this) { click(it) }
}

package com.norrodex.common.utils

import androidx.core.content.ContextCompat

import com.norrodex.common.api.CommonApplication

/**
 * The string of a resource id, as toStr(R.string.x) or R.string.x.toStr().
 */
fun toStr(resId: Int): String {
    return CommonApplication.context.getString(resId)
}

@JvmName("intToStr")
fun Int.toStr(): String {
    return toStr(this)
}

/**
 * The color value of a resource id, as toColor(R.color.x) or R.color.x.toColor().
 */
fun toColor(resId: Int): Int {
    return ContextCompat.getColor(CommonApplication.context, resId)
}

@JvmName("intToColor")
fun Int.toColor(): Int {
    return toColor(this)
}

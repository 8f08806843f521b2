package com.norrodex.common.bean.common

/**
 * Told whether all fields a form needs are filled.
 */
interface DataListner {
    fun compelete(isCompelete: Boolean)
}

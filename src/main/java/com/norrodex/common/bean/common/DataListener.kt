package com.norrodex.common.bean.common

/**
 * Told whether all fields a form needs are filled.
 */
interface DataListener {
    fun complete(isComplete: Boolean)
}

package com.norrodex.common.bean.common

import androidx.databinding.BaseObservable

/**
 * A form whose setters call observer(), which reports observerCondition() to dataListener.
 */
abstract class CommitEntity : BaseObservable() {

    /**
     * Transient, so it is not sent when the form is the request body.
     */
    @Transient
    var dataListener: DataListener? = null

    fun observer() {
        dataListener?.complete(observerCondition())
    }

    abstract fun observerCondition(): Boolean

    fun fieldNotEmpty(field: String?): Boolean {
        return !field.isNullOrEmpty()
    }
}

/*
 * Lets a caller observe LiveData either skipping nulls or receiving them. The top-level pair only
 * delegates to the extensions.
 */
package com.norrodex.common.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes and skips null values.
 */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner, Observer {
        if (it != null) {
            observer(it)
        }
    })
}

/**
 * Observes every value, null included.
 */
fun <T> LiveData<T>.observeNullable(owner: LifecycleOwner, observer: (T?) -> Unit) {
    observe(owner, Observer { observer(it) })
}

/**
 * Without its own JVM name, this would clash in Java with the extension, which compiles to the
 * same parameters.
 */
@JvmName("observeNonNullOf")
fun <T> observeNonNull(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) {
    liveData.observeNonNull(owner, observer)
}

@JvmName("observeNullableOf")
fun <T> observeNullable(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T?) -> Unit) {
    liveData.observeNullable(owner, observer)
}

package com.norrodex.common.http

/**
 * The common answer body {"code", "msg", "data"}. Subclasses say which code means success.
 */
open class HttpResponse<T>(val code: Int, val msg: String, val data: T) {
    open fun isSuccess(): Boolean {
        return code == 200
    }
}

/*
 * A response counts as successful only when its code equals 1.
 */
package com.norrodex.common.api

import com.norrodex.common.http.HttpResponse

class ApiResponse<T>(code: Int, msg: String, data: T) : HttpResponse<T>(code, msg, data) {
    override fun isSuccess(): Boolean {
        return code == 1
    }
}

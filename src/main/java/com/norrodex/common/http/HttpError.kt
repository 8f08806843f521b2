package com.norrodex.common.http

import com.google.gson.JsonParseException

import java.io.IOException

import retrofit2.HttpException

/**
 * What doError gets besides the exception: a kind code and a message that is never null.
 */
class HttpError(val code: Int, val message: String) {
    companion object {
        const val NETWORK = -1
        const val PARSE = -2
        const val UNKNOWN = -3

        fun from(e: Throwable): HttpError {
            return when (e) {
                // The HTTP status code of a non-2xx answer.
                is HttpException -> HttpError(e.code(), e.message ?: "HTTP ${e.code()}")
                is IOException -> HttpError(NETWORK, e.message ?: e.javaClass.simpleName)
                is JsonParseException -> HttpError(PARSE, e.message ?: e.javaClass.simpleName)
                else -> HttpError(UNKNOWN, e.message ?: e.javaClass.simpleName)
            }
        }
    }
}

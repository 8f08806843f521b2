package com.norrodex.common.http

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One request and its handlers, set with doSuccess, doFailure and doError and run by proceed.
 * Only the last handler of each kind is kept.
 */
class RequestChain<T>(private val request: suspend () -> HttpResponse<T>) {

    private var successBlock: ((T?) -> Unit)? = null
    private var failureBlock: ((Int, String?) -> Unit)? = null
    private var errorBlock: ((Throwable, HttpError) -> Unit)? = null

    /**
     * Gets data of an answer whose isSuccess is true.
     */
    fun doSuccess(block: (T?) -> Unit): RequestChain<T> {
        successBlock = block
        return this
    }

    /**
     * The same with the data type named by the caller (doSuccess<GetCode> { }).
     */
    @JvmName("doSuccessAs")
    fun <R> doSuccess(block: (R?) -> Unit): RequestChain<T> {
        @Suppress("UNCHECKED_CAST")
        successBlock = { block(it as R?) }
        return this
    }

    /**
     * Gets code and msg of an answer whose isSuccess is false.
     */
    fun doFailure(block: (code: Int, msg: String?) -> Unit): RequestChain<T> {
        failureBlock = block
        return this
    }

    /**
     * Gets the exception of a request that gave no answer body (network, HTTP status, parse).
     */
    fun doError(block: (e: Throwable, error: HttpError) -> Unit): RequestChain<T> {
        errorBlock = block
        return this
    }

    /**
     * Runs the request on the IO dispatcher and then one handler on the main thread.
     */
    suspend fun proceed() {
        val response = try {
            withContext(Dispatchers.IO) { request() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            withContext(Dispatchers.Main.immediate) { errorBlock?.invoke(e, HttpError.from(e)) }
            return
        }
        withContext(Dispatchers.Main.immediate) {
            if (response.isSuccess()) {
                successBlock?.invoke(response.data)
            } else {
                failureBlock?.invoke(response.code, response.msg)
            }
        }
    }
}

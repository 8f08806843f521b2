package com.norrodex.common.http

import android.util.Log

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds OkHttp and Retrofit once, on the first request, from what the subclass gives.
 */
abstract class BaseHttpClient {

    private val retrofit: Retrofit by lazy {
        val okBuilder = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
        if (isDebug()) {
            // Logs each request line and its status code.
            okBuilder.addInterceptor { chain ->
                val request = chain.request()
                Log.d("BaseHttpClient", "--> ${request.method()} ${request.url()}")
                val response = chain.proceed(request)
                Log.d("BaseHttpClient", "<-- ${response.code()} ${request.url()}")
                response
            }
        }
        handleOkBuilder(okBuilder)
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .client(okBuilder.build())
            .addConverterFactory(GsonConverterFactory.create())
        handleRetrofitBuilder(retrofitBuilder)
        retrofitBuilder.build()
    }

    abstract fun getBaseUrl(): String

    abstract fun isDebug(): Boolean

    abstract fun handleOkBuilder(builder: OkHttpClient.Builder)

    abstract fun handleRetrofitBuilder(builder: Retrofit.Builder)

    fun <S> create(service: Class<S>): S {
        return retrofit.create(service)
    }

    /**
     * The block gets the service both as receiver and as argument, so { getVersion() } and
     * { it.sendsms(map) } both work. Nothing is sent until proceed() is called.
     */
    fun <S, T> requestSafely(service: Class<S>, block: suspend S.(S) -> HttpResponse<T>): RequestChain<T> {
        val api = create(service)
        return RequestChain { api.block(api) }
    }
}

package com.norrodex.common.api

import com.norrodex.common.http.BaseHttpClient

import okhttp3.OkHttpClient

import retrofit2.Retrofit

class ApiClient : BaseHttpClient() {
    companion object {
        val IP = "backend.example"

        @Volatile
        private var instance: ApiClient? = null

        @JvmStatic
        fun getInstance(): ApiClient {
            // Double-checked locking. The volatile field and the second null check inside the lock
            // make concurrent first calls share one instance.
            return instance ?: synchronized(this) {
                instance ?: ApiClient().also {
                    instance = it
                }
            }
        }
    }

    override fun getBaseUrl(): String {
        // The base URL ends with a slash, as Retrofit requires for a base URL.
        return "https://$IP/api/Index/"
    }

    override fun isDebug(): Boolean {
        return true
    }

    override fun handleOkBuilder(builder: OkHttpClient.Builder) {

    }

    override fun handleRetrofitBuilder(builder: Retrofit.Builder) {

    }
}

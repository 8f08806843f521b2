package com.norrodex.common.api

import com.norrodex.common.http.BaseHttpClient

import okhttp3.OkHttpClient

import retrofit2.Retrofit

class ApiClient : BaseHttpClient() {
    companion object {
        val IP = "backend.example"

        @Volatile
        private var client: ApiClient? = null

        // Kotlin callers read ApiClient.instance; the JVM name keeps it apart from getInstance().
        @get:JvmName("instance")
        val instance: ApiClient get() = getInstance()

        @JvmStatic
        fun getInstance(): ApiClient {
            // Double-checked locking. The volatile field and the second null check inside the lock
            // make concurrent first calls share one instance.
            return client ?: synchronized(this) {
                client ?: ApiClient().also {
                    client = it
                }
            }
        }
    }

    override fun getBaseUrl(): String {
        // The base URL ends with a slash, as Retrofit requires for a base URL.
        // The system property "shineway.api" (a full base URL) replaces it, e.g. for a test server.
        return System.getProperty("shineway.api") ?: "https://$IP/api/Index/"
    }

    override fun isDebug(): Boolean {
        return true
    }

    override fun handleOkBuilder(builder: OkHttpClient.Builder) {

    }

    override fun handleRetrofitBuilder(builder: Retrofit.Builder) {

    }
}

/*
 * Application base that turns on ARouter logging and debug mode, initializes ARouter, and then
 * creates the ApiClient singleton up front.
 */
package com.norrodex.common.api

import android.content.Context

import androidx.multidex.MultiDexApplication

import com.alibaba.android.arouter.launcher.ARouter

open class CommonApplication : MultiDexApplication() {
    companion object {
        lateinit var context: Context
    }
    override fun onCreate() {
        super.onCreate()
        ARouter.openLog()     // 打印日志
        ARouter.openDebug()
        ARouter.init(this) // 尽可能早,推荐在Application中初始化
        ApiClient.getInstance()
    }
}

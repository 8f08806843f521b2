/*
 * Central list of ARouter path strings, with helpers that build a route for a path, attach any
 * extras and start navigation. The target screens register under these same strings and read
 * extras by the keys used here, so a path or key must be changed on both sides at once. Every
 * helper goes through ARouter's global instance, which has to be initialized before any of them is
 * called.
 */
package com.norrodex.shineway.router

import com.alibaba.android.arouter.launcher.ARouter
import com.norrodex.shineway.vo.ScanContent

object RouteUtil {

    const val MAIN = "/app/Main"//主页
    const val SCAN = "/app/Scan"//扫描设备
    const val STEPS = "/app/Steps"//测试步骤
    const val FORGOTPWD = "/app/ForgotPwd"//忘记密码
    const val REGISTER = "/app/Register"//注册
    const val HOMEFRAGMENT = "/app/homeFragment"//首页
    const val MINEFRAGMENT = "/app/mineFragment"//我的
    const val TESTRECORD = "/app/testRecords"//测试列表
    const val CONTACT = "/app/contact"//联系我们
    const val SETTING = "/app/setting"//设置
    const val PROBLEM = "/app/problem"//问题列表
    const val FEEDBACK = "/app/feedback"//发布问题反馈
    const val UPDATED = "/app/updatedVersion"//app更新

    fun forwardMain() {
        ARouter.getInstance()
            .build(MAIN)
            .navigation()
    }

    fun forwardSCAN() {
        ARouter.getInstance()
            .build(SCAN)
            .navigation()
    }
    /**
     * 这个record_id 是一条测试纪录的id
     */
    fun forwardSteps(id : Int ,qrContent : ScanContent) {
        // ScanContent goes in as a Serializable extra under "scanContent", and the id goes in as
        // an int under "record_id"; the Steps screen must read them under these exact keys.
        ARouter.getInstance()
            .build(STEPS)
            .withSerializable("scanContent",qrContent)//扫描内容
            .withInt("record_id",id)
            .navigation()
    }

    fun forwardForgotPwd() {
        ARouter.getInstance()
            .build(FORGOTPWD)
            .navigation()
    }

    fun forwardRegister() {
        ARouter.getInstance()
            .build(REGISTER)
            .navigation()
    }

    fun forwardTestRecords() {
        ARouter.getInstance()
            .build(TESTRECORD)
            .navigation()
    }

    /**
     * JvmStatic lets Java call RouteUtil.forwardContact directly, without going through INSTANCE.
     */
    @JvmStatic
    fun forwardContact( type: Int) {
        // type is passed to the contact screen unchanged; DashboardFragment calls this with 0.
        ARouter.getInstance()
            .build(CONTACT)
            .withInt("type",type)
            .navigation()
    }

    fun forwardSetting() {
        ARouter.getInstance()
            .build(SETTING)
            .navigation()
    }
    fun forwardProblem() {
        ARouter.getInstance()
            .build(PROBLEM)
            .navigation()
    }
    fun forwardFeedback() {
        ARouter.getInstance()
            .build(FEEDBACK)
            .navigation()
    }

    /**
     * url and content go in as string extras and enforce as an int; the update screen reads them
     * under these three keys.
     */
    fun forwardUpdated(url :String,content :String,enforce:Int) {
        ARouter.getInstance()
            .build(UPDATED)
            .withString("url",url)
            .withString("content",content)
            .withInt("enforce",enforce)
            .navigation()
    }

}

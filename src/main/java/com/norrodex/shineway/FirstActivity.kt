/*
 * Splash screen. onCreate starts the Bluetooth scan service if it is not already running, then
 * routes after 1000 ms based on stored state. With a saved token it accepts the Baidu location and
 * map privacy terms, initialises the map SDK and opens the main screen. Without a token it goes to
 * login, first showing a privacy dialog unless the isFirst value has been saved. Every route
 * repeats the same consent-and-initialise block, and it runs only once the delayed message
 * arrives, not in onCreate.
 */
package com.norrodex.shineway

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import com.baidu.location.LocationClient
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.norrodex.common.utils.Constant
import com.norrodex.shineway.router.RouteUtil
import com.norrodex.shineway.util.AppConstant
import com.norrodex.shineway.util.MyDialog

/**
 * 启动欢迎页面
 */
class FirstActivity : AppCompatActivity() {
    /**
     * Message codes for mHandler: 1000 leads to the main screen and 1001 leads toward login.
     */
    private val SWITCH_MAINACTIVITY = 1000
    private val SWITCH_GUIDACTIVITY = 1001
    //创建Handler对象，处理倒计时及跳转
    private var mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so the dialog and startActivity calls here happen on the UI
        // thread. Messages with any other what value reach only super.
        override fun handleMessage(msg: Message) {
            val what = msg.what
            if (what == SWITCH_MAINACTIVITY) {
                //同意隐私协议权限
                LocationClient.setAgreePrivacy(true)
                // Both privacy flags are set before SDKInitializer.initialize. An exception from
                // initialize or setCoordType is only printed, and routing continues.
                SDKInitializer.setAgreePrivacy(applicationContext, true)
                try {
                    SDKInitializer.initialize(applicationContext)
                    SDKInitializer.setCoordType(CoordType.BD09LL)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                RouteUtil.forwardMain()
                finish()
            } else if (what == SWITCH_GUIDACTIVITY) {
                val isFirst =
                    Constant.isFirst
                // Any saved non-empty value counts as consent already given. A null or empty value
                // means the privacy dialog must be shown.
                if (!isFirst.isNullOrEmpty()) {
                    //同意隐私协议权限
                    LocationClient.setAgreePrivacy(true)
                    SDKInitializer.setAgreePrivacy(applicationContext, true)
                    try {
                        SDKInitializer.initialize(applicationContext)
                        SDKInitializer.setCoordType(CoordType.BD09LL)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    startActivity(Intent(this@FirstActivity, LoginActivity::class.java))
                    finish()
                } else {
                    val dialog = MyDialog.init(this@FirstActivity)
                    // The lambda is passed to the privacy dialog as its callback. Only this path
                    // saves the isFirst value, so the dialog is skipped on later launches.
                    dialog.createPrivacyDialog {
                        //同意隐私协议权限
                        LocationClient.setAgreePrivacy(true)
                        SDKInitializer.setAgreePrivacy(applicationContext, true)
                        try {
                            SDKInitializer.initialize(applicationContext)
                            SDKInitializer.setCoordType(CoordType.BD09LL)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
//                        只有初次安装开启，后续不要弹出隐私弹窗
                        Constant.saveString(
                            "isFirst",
                            "isFirst"
                        )
                        startActivity(
                            Intent(
                                this@FirstActivity,
                                LoginActivity::class.java
                            )
                        )
                        finish()
                    }
                }
            }
            super.handleMessage(msg)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //初始化蓝牙扫描选择
        if (!AppConstant.isServiceRunning("com.norrodex.shineway.service.MyService")) {
            AppConstant.startServiceScan()
        }
        val loginToken =
            Constant.token
        // A null or empty token counts as logged out and leads to the login route.
        if (loginToken.isNullOrEmpty()) {
            // Both branches wait 1000 ms, which keeps the splash screen visible for a second
            // before routing.
            mHandler.sendEmptyMessageDelayed(SWITCH_GUIDACTIVITY, 1000)
        } else {
            mHandler.sendEmptyMessageDelayed(SWITCH_MAINACTIVITY, 1000)
        }
    }

}

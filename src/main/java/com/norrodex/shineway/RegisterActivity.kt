/*
 * Runs the sign-up screen: a fresh Register object held by RegisterModel collects the form, and
 * its completion callback enables the submit button. The tab layout sets the account type, the
 * get-code button asks the model to send an SMS, and submit shows a loading dialog before calling
 * register. When the model's isVerify emits, the observer posts message 0 to a main-looper
 * handler, which starts a 60-second countdown with one-second steps on the get-code button.
 */
package com.norrodex.shineway

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.norrodex.common.base.BaseAppBVMActivity
import com.norrodex.common.bean.common.DataListener
import com.norrodex.common.extensions.observeNonNull
import com.norrodex.common.utils.ShowLoading
import com.norrodex.common.utils.singleClick
import com.norrodex.common.utils.toStr
import com.norrodex.shineway.databinding.ActivityRegistBinding
import com.norrodex.shineway.util.MyCountDownTimer
import com.norrodex.shineway.viewmodel.RegisterModel
import com.norrodex.shineway.vo.Register
import com.blankj.utilcode.util.ClickUtils
import com.google.android.material.tabs.TabLayout

class RegisterActivity: BaseAppBVMActivity<ActivityRegistBinding, RegisterModel>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_regist
    }

    override fun createViewModel(): RegisterModel = RegisterModel()

    /**
     * Runs on the main looper; only messages with what == 0 do anything, and each such message
     * starts a new MyCountDownTimer on getCode.
     */
    @SuppressLint("HandlerLeak")
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {
                MyCountDownTimer(60_000L, 1000, binding.getCode, this@RegisterActivity).start()
            }
        }
    }

    override fun initialize(savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        binding.toolbar.myTitle.text = toStr(R.string.singUp)
        initBill()

        binding.toolbar.backImage.singleClick {
            finish()
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab position is zero-based, so the first tab gives type 1 and the second tab
                // gives type 2.
                viewModel.register.type = tab.position + 1
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        ClickUtils.applyGlobalDebouncing(arrayOf(binding.getCode,
            binding.submit, binding.haveAccount
        )) {
            when(it.id){
                R.id.getCode -> {
                    // An empty account stops here with a toast, so no SMS request is sent to the
                    // model.
                    if (viewModel.register.account.isEmpty()){
                        showToast(toStr(R.string.notAccount))
                        return@applyGlobalDebouncing
                    }
                    viewModel.sendsms()
                }
                R.id.submit -> {
                    showLoadingUI(ShowLoading(true,toStr(R.string.dialog_loading)))
                    viewModel.register()
                }
                R.id.haveAccount -> finish()
            }
        }

        viewModel.isVerify.observeNonNull(this) {
            handler.sendEmptyMessage(0x0)
        }
    }

    private fun initBill() {
        // Replaces any previous Register, so the submit button follows only this object's
        // completion callback from now on.
        viewModel.register = Register()
        viewModel.register.dataListener = object : DataListener {
            override fun complete(isComplete: Boolean) {
                binding.submit.isEnabled = isComplete
            }
        }
    }
}

/*
 * Password reset screen bound to ForgotPwdModel through data binding. initBill creates the
 * Register form object and links its completion listener to whether submit is enabled. Get code
 * needs a non-empty account and calls sendsms. When isVerify emits, the handler starts a 60-second
 * countdown on the get code button. Submit shows a loading dialog and calls sendNewPsw.
 */
package com.norrodex.shineway

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import com.norrodex.common.base.BaseAppBVMActivity
import com.norrodex.common.bean.common.DataListener
import com.norrodex.common.extensions.observeNonNull
import com.norrodex.common.utils.ShowLoading
import com.norrodex.common.utils.singleClick
import com.norrodex.common.utils.toStr
import com.norrodex.shineway.databinding.ActivityForgotPwdBinding
import com.norrodex.shineway.util.MyCountDownTimer
import com.norrodex.shineway.viewmodel.ForgotPwdModel
import com.norrodex.shineway.vo.Register
import com.blankj.utilcode.util.ClickUtils

/**
 * 忘记密码
 */
class ForgotPwdActivity : BaseAppBVMActivity<ActivityForgotPwdBinding, ForgotPwdModel>() {
    /**
     * Message 0 creates and starts a MyCountDownTimer of 60000 ms with 1000 ms ticks, bound to the
     * getCode view. Other what values do nothing beyond super.
     */
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {
                val myCountDownTimer = MyCountDownTimer(
                    60000,
                    1000,
                    binding.getCode,
                    this@ForgotPwdActivity
                )
                myCountDownTimer.start()
            }

        }
    }

    override fun initialize(savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        binding.toolbar.myTitle.text = toStr(R.string.fgtTitle)
        binding.toolbar.backImage.singleClick(click = { finish() })

        // Any non-null isVerify value, whatever it holds, posts message 0. Each emission therefore
        // starts its own countdown.
        observeNonNull(viewModel.isVerify, this) {
            handler.sendEmptyMessage(0)
        }
        // The field starts masked. In the listener below, checked means masked and unchecked shows
        // the plain text.
        binding.password.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.eye.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                binding.password.transformationMethod = PasswordTransformationMethod.getInstance()

            } else {
                binding.password.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }

            var length = binding.password.text.toString().length

            binding.password.setSelection(length)//将光标移至文字末尾
        }
        // applyGlobalDebouncing uses one shared debounce window, so a tap on getCode briefly
        // blocks a tap on submit, and the reverse.
        ClickUtils.applyGlobalDebouncing(arrayOf(binding.getCode, binding.submit)) { view ->
            when (view.id) {
                R.id.getCode -> {
                    // paramter is set here because initBill runs at the end of initialize,
                    // before any click can arrive.
                    if (viewModel.paramter.account.isEmpty()) {
                        showToast(toStr(R.string.notAccount))
                        return@applyGlobalDebouncing
                    }
                    // The countdown does not start here. It waits until the model reports
                    // isVerify.
                    viewModel.sendsms()
                }
                R.id.submit -> {
                    // No input check is done here. Submit is enabled only while dataListener
                    // reports the form complete.
                    showLoadingUI(ShowLoading(true, toStr(R.string.dialog_loading)))
                    viewModel.sendNewPsw()
                }
            }

        }

        // This must run before any click handler uses paramter, which stays unset until this call.
        initBill()
    }

    private fun initBill() {
        // A new Register is created on each initialize, and the completion listener is attached to
        // this instance.
        viewModel.paramter = Register()
        viewModel.paramter.dataListener = object : DataListener {
            override fun complete(isComplete: Boolean) {
                // Submit is enabled exactly while Register reports the form complete, and
                // complete(false) disables it again.
                binding.submit.isEnabled = isComplete
            }

        }
    }

    override fun createViewModel(): ForgotPwdModel {
        return ForgotPwdModel()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_forgot_pwd
    }
}

/*
 * Drives the login screen: it binds a LoginModel to the layout, sends debounced taps on four views
 * either to navigation or to a loading overlay plus viewModel.login(), and switches password
 * masking. initialize() gives the view model a fresh Login whose completion callback enables or
 * disables the submit button. A separate path requests Bluetooth permissions (API 31+) or location
 * permissions (older versions), and starts the scan service once they are granted. A denial or
 * rationale leads to againApply(), which offers the app settings screen. The dialog field is
 * shared by these steps so that each outcome can dismiss the top dialog.
 */
package com.norrodex.shineway

import android.Manifest
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import com.norrodex.common.base.BaseAppBVMActivity
import com.norrodex.common.bean.common.DataListener
import com.norrodex.common.utils.ShowLoading
import com.norrodex.common.utils.singleClick
import com.norrodex.common.utils.toStr
import com.norrodex.shineway.databinding.ActivityLoginBinding
import com.norrodex.shineway.router.RouteUtil
import com.norrodex.shineway.util.AppConstant
import com.norrodex.shineway.util.MyDialog
import com.norrodex.shineway.viewmodel.LoginModel
import com.norrodex.shineway.vo.Login
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.UtilsTransActivity

class LoginActivity : BaseAppBVMActivity<ActivityLoginBinding, LoginModel>() {

    /**
     * Set only by the top dialog callback in startServiceScanBle; every other use is a safe call,
     * so it may stay null.
     */
    var dialog: Dialog? = null

    override fun createViewModel(): LoginModel = LoginModel()

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun initialize(savedInstanceState: Bundle?) {
        binding.loginModel = viewModel
        binding.toolbar.backImage.singleClick { finish() }
        binding.toolbar.myTitle.text = toStr(R.string.login)
        // One debounced listener serves all four views and dispatches on view id.
        ClickUtils.applyGlobalDebouncing(arrayOf(
            binding.goMain,
            binding.passwordFgt,
            binding.goRegister,
            binding.submit
        )) {
            when (it.id) {
                R.id.goMain -> RouteUtil.forwardMain()
                R.id.passwordFgt -> RouteUtil.forwardForgotPwd()
                R.id.goRegister -> RouteUtil.forwardRegister()
                R.id.submit -> {
                    // The overlay is shown before login() starts; nothing in this class hides it
                    // again.
                    showLoadingUI(ShowLoading(true, toStr(R.string.dialog_loading)))
                    viewModel.login()
                }
            }
        }
        binding.password.transformationMethod = PasswordTransformationMethod.getInstance()
        // Checked means masked and unchecked means plain text, so a checked box matches the masked
        // state set just above.
        binding.eye.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.password.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                binding.password.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
//            设置文本后自动将光标移动到文字末尾
            val index: Int = binding.password.text.toString().length
            binding.password.setSelection(index)
        }
        // Runs on every initialize, so any earlier Login on the model is replaced along with its
        // listener.
        initBill()
    }

    private fun startServiceScanBle() {
        // On API 31 (S) and above, BLE needs the nearby-device permissions; below that, scanning
        // needs location permissions.
        val permissionNeeds = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN)
        } else {
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
        // isGranted is given the whole array, and the top dialog appears only below API 31 when
        // any of these permissions is still missing.
        if (!PermissionUtils.isGranted(*permissionNeeds)) {
            if (Build.VERSION.SDK_INT<Build.VERSION_CODES.S){
                MyDialog.init(this).createTopDialog {
                    dialog= it
                }
            }

        }

        PermissionUtils.permission(*permissionNeeds)
            .rationale(object : PermissionUtils.OnRationaleListener {
                override fun rationale(
                    activity: UtilsTransActivity, shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest
                ) {
                    // shouldRequest is not used, so the settings dialog is shown instead of
                    // continuing the system request.
                    againApply()
                }
            })
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    dialog?.cancel()
                    // The service is looked up by class name, so the scan starts only if that
                    // service is not already running.
                    if (!AppConstant.isServiceRunning("com.norrodex.shineway.service.MyService")) {
                        AppConstant.startServiceScan()
                    }
                }

                override fun onDenied() {
                    dialog?.cancel()
                    againApply()
                }
            })
            .request()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The message text follows the same API 31 split as the requested permission group.
     */
    fun againApply() {

        val message = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S){
            toStr(R.string.nearbyPer)
        }else{
            toStr(R.string.locationPer)
        }
        // The message matches whichever permission group startServiceScanBle requested for this
        // API level.
        MyDialog.init(this)
            .createDialog(message) {
                // This cancels the top dialog held in the field, not the dialog being built here,
                // before the settings screen opens.
                dialog?.cancel()
                PermissionUtils.launchAppDetailsSettings()
            }
    }

    private fun initBill() {
        viewModel.login = Login()
        // The Login reports through complete whether its input is sufficient, and submit stays
        // disabled while it reports false.
        viewModel.login.dataListener = object : DataListener {
            override fun complete(isComplete: Boolean) {
                binding.submit.isEnabled = isComplete
            }
        }
    }

}

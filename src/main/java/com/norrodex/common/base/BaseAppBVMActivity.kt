/*
 * Adds a loading dialog, toasts, and Class-based navigation to the binding and view-model activity
 * base. A toast request travels as a map: the typed showToast helpers put a content-type tag, the
 * content and an optional duration into it, and showToast(map) reads them back to build a String
 * or resource-id Toast. The empty and error handlers do nothing here and are left for subclasses
 * to override.
 */
package com.norrodex.common.base

import android.app.Dialog
import android.content.Intent
import android.widget.Toast

import androidx.databinding.ViewDataBinding

import com.norrodex.common.interfaces.viewmodel.BaseViewModel
import com.norrodex.common.utils.DialogUtil
import com.norrodex.common.utils.ShowLoading

abstract class BaseAppBVMActivity<B : ViewDataBinding, VM : BaseViewModel> : BaseBVMActivity<B, VM>() {

    var mDialog: Dialog? = null

    override fun showEmptyUI(isShow: Boolean) {

    }

    override fun showErrorUI(ex: Throwable) {

    }

    /**
     * Only one dialog is shown at a time, and a show request while one is visible is ignored. A
     * hide request dismisses the dialog and clears the reference, so the next show builds a new
     * dialog with the new content.
     */
    override fun showLoadingUI(showLoading: ShowLoading) {
        if (showLoading.isShow) {
            if (mDialog?.isShowing == true) return
            mDialog = DialogUtil.loadingDialog(this, showLoading.content)
            mDialog!!.show()
        } else {
            if (mDialog?.isShowing == true) {
                mDialog?.dismiss()
                mDialog = null
            }
        }
    }

    /**
     * The type tag decides the cast, so a map tagged as a string but holding an Int throws
     * ClassCastException. A tag matching neither value shows nothing, and a missing duration key
     * means LENGTH_SHORT.
     */
    override fun showToast(map: Map<String, Any>) {
        if (map["fly_toast_content_type"] == "fly_toast_content_type_str") {
            //字符串类型
            when (map["fly_toast_duration"]) {
                null -> {
                    Toast.makeText(this, map["fly_toast_content"] as String, Toast.LENGTH_SHORT).show()
                }
                else -> {
                    Toast.makeText(this, map["fly_toast_content"] as String, map["fly_toast_duration"] as Int).show()
                }
            }

        } else if (map["fly_toast_content_type"] == "fly_toast_content_type_resId") {
            //是资源id
            when (map["fly_toast_duration"]) {
                null -> {
                    Toast.makeText(this, map["fly_toast_content"] as Int, Toast.LENGTH_SHORT).show()
                }
                else -> {
                    Toast.makeText(this, map["fly_toast_content"] as Int, map["fly_toast_duration"] as Int).show()
                }
            }
        }
    }

    protected fun showToast(str: String) {
        showToast(str, null)
    }

    protected fun showToast(str: String, duration: Int?) {
        val map = HashMap<String, Any>()
        map["fly_toast_content_type"] = "fly_toast_content_type_str"
        map["fly_toast_content"] = str
        if (duration != null) {
            map["fly_toast_duration"] = duration
        }
        showToast(map)
    }

    protected fun showToast(resId: Int) {
        showToast(resId, null)
    }

    protected fun showToast(resId: Int, duration: Int?) {
        val map = HashMap<String, Any>()
        map["fly_toast_content_type"] = "fly_toast_content_type_resId"
        map["fly_toast_content"] = resId
        if (duration != null) {
            map["fly_toast_duration"] = duration
        }
        showToast(map)
    }
    /**
     * page must be an Activity Class; any other object makes the cast throw ClassCastException.
     */
    override fun navigate(page: Any) {
        startActivity(Intent(this,(page as Class<*>)))
    }

    override fun backPress(arg: Any?) {
        onBackPressed()
    }

    override fun finishPage(arg: Any?) {
        finish()
    }
}

/*
 * Base activity that turns view-behavior calls into platform actions. Navigation starts an
 * activity for a Class, back press and finish call the activity's own methods, and toasts are
 * drawn from a keyed map. The public String and resource-id toast overloads pack the content, a
 * content-type tag and an optional duration into that map, then pass it to the map-based
 * showToast, which picks the Toast.makeText overload from the tag. The empty, error and loading UI
 * hooks do nothing here.
 */
package com.norrodex.common.base

import android.content.Intent
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import com.norrodex.common.utils.ShowLoading

abstract class BaseAppNoBackBindingActivity<B : ViewDataBinding> : BaseBindingActivity<B>() {

    override fun navigate(page: Any) {
        // The page must be a Class; any other type throws ClassCastException at the cast.
        startActivity(Intent(this, page as Class<*>))
    }

    override fun showToast(map: Map<String, Any>) {
        // A map whose type tag matches neither branch shows no toast at all.
        when {
            map["fly_toast_content_type"] == "fly_toast_content_type_str" -> {
                // A missing duration key falls back to Toast.LENGTH_SHORT.
                if (map["fly_toast_duration"] == null) {
                    Toast.makeText(this, map["fly_toast_content"] as String, Toast.LENGTH_SHORT)
                        .show()
                } else {
                    Toast.makeText(
                        this,
                        map["fly_toast_content"] as String,
                        map["fly_toast_duration"] as Int
                    ).show()
                }
            }
            // Here the content must be an Int resource id; a String stored under this tag would
            // throw ClassCastException.
            map["fly_toast_content_type"] == "fly_toast_content_type_resId" -> {
                if (map["fly_toast_duration"] == null) {
                    Toast.makeText(
                        this,
                        map["fly_toast_content"] as Int,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    Toast.makeText(
                        this,
                        map["fly_toast_content"] as Int,
                        map["fly_toast_duration"] as Int
                    ).show()
                }

            }
        }
    }

    fun showToast(str: String) {
        // Passes a null duration, so the map gets no duration key and the toast shows with
        // LENGTH_SHORT.
        showToast(str, null)
    }

    private fun showToast(str: String, duration: Int?) {
        val map = HashMap<String, Any>()
        map["fly_toast_content_type"] = "fly_toast_content_type_str"
        map["fly_toast_content"] = str
        // The duration key is added only when non-null, which is what the null check in the
        // map-based showToast tests.
        duration?.run { map["fly_toast_duration"] = this }
        showToast(map)
    }

    fun showToast(resId: Int) {
        showToast(resId, null)
    }

    private fun showToast(resId: Int, duration: Int?) {
        val map = HashMap<String, Any>()
        map["fly_toast_content_type"] = "fly_toast_content_type_resId"
        map["fly_toast_content"] = resId
        duration?.run {
            map["fly_toast_duration"] = this
        }
        showToast(map)
    }


    override fun backPress(arg: Any?) {
        onBackPressed()
    }

    override fun finishPage(arg: Any?) {
        finish()
    }

    override fun showEmptyUI(isShow: Boolean) {
    }

    override fun showErrorUI(ex: Throwable) {
    }

    override fun showLoadingUI(showContent: ShowLoading) {
    }
}

/*
 * Binding activity base without a view model. Subclasses supply a back button, and a click on it
 * finishes the activity. The class itself provides toasts, Class-based navigation, and back and
 * finish handling. Toast requests use a map keyed by a content-type tag, and the overloads that
 * take a duration are private, so subclasses calling the String or resId helpers get LENGTH_SHORT
 * toasts.
 */
package com.norrodex.common.base

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast

import androidx.databinding.ViewDataBinding

import com.norrodex.common.utils.singleClick

abstract class BaseAppBindingActivity<B : ViewDataBinding> : BaseBindingActivity<B>() {
    /**
     * Read in onCreate right after super.onCreate, so it must resolve to a view by then.
     */
    abstract val backBtn: ImageView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The click goes through finishPage(null), which calls finish().
        backBtn.singleClick {
            finishPage(null)
        }
    }
    override fun navigate(page: Any) {
        startActivity(Intent(this,(page as Class<*>)))
    }

    /**
     * A String tagged as a resource id, or an Int tagged as a string, throws ClassCastException at
     * the cast. An unknown tag shows no toast.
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

    override fun showEmptyUI(isShow: Boolean) {
    }

    override fun showErrorUI(ex: Throwable) {
    }

    protected fun showToast(str: String) {
        showToast(str, null)
    }

    /**
     * The only caller in this class passes null, so the map never carries a duration and the toast
     * falls back to LENGTH_SHORT.
     */
    private fun showToast(str: String, duration: Int?) {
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
    private fun showToast(resId: Int, duration: Int?) {
        val map = HashMap<String, Any>()
        map["fly_toast_content_type"] = "fly_toast_content_type_resId"
        map["fly_toast_content"] = resId
        if (duration != null) {
            map["fly_toast_duration"] = duration
        }
        showToast(map)
    }
    override fun backPress(arg: Any?) {
        onBackPressed()
    }

    override fun finishPage(arg: Any?) {
        finish()
    }
}

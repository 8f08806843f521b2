/*
 * Callbacks a screen implements so that shared code can drive its loading, empty, error, toast and
 * navigation states.
 */
package com.norrodex.common.interfaces.view

import com.norrodex.common.utils.ShowLoading

interface ViewBehavior {
    fun showLoadingUI(showContent: ShowLoading)
    fun showEmptyUI(isShow: Boolean)
    fun showErrorUI(ex:Throwable)
    fun showToast(map:Map<String,Any>)
    fun backPress(arg: Any?)
    fun finishPage(arg: Any?)
    fun navigate(page:Any)
}

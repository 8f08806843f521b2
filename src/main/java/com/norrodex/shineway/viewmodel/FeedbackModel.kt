/*
 * Posts feedback text with the stored token through the FlyInterface call, and each outcome first
 * sends ShowLoading(false, "").
 */
package com.norrodex.shineway.viewmodel

import com.norrodex.common.api.ApiClient
import com.norrodex.common.base.BaseAppViewModel
import com.norrodex.common.utils.Constant
import com.norrodex.common.utils.ShowLoading
import com.norrodex.shineway.api.FlyInterface

class FeedbackModel : BaseAppViewModel() {

    fun postFeedback(content: String) {
        launchOnUI {
            ApiClient.instance.requestSafely(FlyInterface::class.java) {
                postFeedback(
                    Constant.token,
                    content
                )
            }
                .doSuccess {
                    showLoadingUI(ShowLoading(false, ""))
                    // Only the success branch closes the page; failure and error leave it open.
                    finishPage()
                }
                .doFailure { _, msg ->
                    showLoadingUI(ShowLoading(false, ""))
                    // The failure message can be null, so the toast falls back to "error".
                    showToast(msg ?: "error")
                }
                .doError { exception, _ ->
                    showLoadingUI(ShowLoading(false, ""))
                    // Same fallback when the exception carries no message.
                    showToast(exception.message ?: "error")
                }
                .proceed()
        }
    }

}

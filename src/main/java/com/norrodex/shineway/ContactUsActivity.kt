/*
 * Shows one of three HTML texts in a WebView, chosen by the integer "type" extra: 0 for contact
 * us, 1 for the privacy agreement, anything else for the service agreement. The type sets the
 * toolbar title and is passed to ContactModel.getContent. When the model's content emits, the HTML
 * is wrapped in fixed styles and loaded into the WebView.
 */
package com.norrodex.shineway

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.norrodex.common.base.BaseAppBVMActivity
import com.norrodex.common.extensions.observeNullable
import com.norrodex.common.utils.toStr
import com.norrodex.shineway.databinding.ActivityContactUsBinding
import com.norrodex.shineway.viewmodel.ContactModel

/**
 * 联系我们/隐私协议/服务协议
 */
class ContactUsActivity : BaseAppBVMActivity<ActivityContactUsBinding, ContactModel>() {

    /**
     * Read from the intent in initialize. It falls back to 0, contact us, when the extra is
     * absent.
     */
    var type = 0
    override fun initialize(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 0)
        var titleRes = when (type) {
            0 -> {
                R.string.contactUs
            }
            1 -> {
                R.string.privacyAgreement
            }
            else -> {
                R.string.serviceAgreement
            }
        }
        binding.toolbar.myTitle.text = titleRes.toStr()
        viewModel.getContent(type)
        binding.toolbar.backImage.setOnClickListener { finish() }
        // The callback asserts non-null with !!, so content is expected to hold a string whenever
        // it emits.
        observeNullable(viewModel.content, this) {
            loadContent(it!!)
        }
    }

    private fun loadContent(html: String) {
        val webSettings = binding.content.settings
        //缩放操作
        webSettings.setSupportZoom(true) //设置可以支持缩放
        webSettings.setBuiltInZoomControls(true) //设置出现缩放工具
        // Once the page has finished loading, the WebView switches to a hardware layer for
        // drawing.
        binding.content.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.content.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }
        }
        val data = getHtmlData(html)
        // The content is given as UTF-8 HTML with no base URL and no history URL.
        binding.content.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)

    }

    /**
     * Wraps the body in a page whose style stretches images to full width with automatic height.
     * It also removes vertical margins from p and div and sets their line height to 1.5.
     */
    private fun getHtmlData(bodyHTML: String): String {
        return "<html><header><style> img{width:100%;height:auto !important;min-height:10px;} p{margin-top:0 !important;margin-bottom:0 !important;line-height:1.5 !important;} div{margin-top:0 !important;margin-bottom:0 !important;line-height:1.5 !important;}</style></header><body style='margin:0;padding:15'>" + bodyHTML + "</body></html>"
    }

    private fun getNewContent(htmltext: String): String {
        var newHtmlText = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{width: 100%; height:auto;}</style></head><body style=\"line-height:1.5;\">" + htmltext + "</body></html>"

        return newHtmlText
    }
    override fun createViewModel(): ContactModel {
        return ContactModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_contact_us
    }
}

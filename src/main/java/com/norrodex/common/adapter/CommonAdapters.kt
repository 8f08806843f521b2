/*
 * Data-binding adapters that let layout XML set HTML text, load plain or circular images through
 * GlideEngine, and turn a Boolean into view visibility. Each is a @JvmStatic method on a singleton
 * object, so the binding library can call it as a static adapter.
 */
package com.norrodex.common.adapter

import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.norrodex.common.glide.GlideEngine

object CommonAdapters {
    @BindingAdapter("android:htmlText")
    @JvmStatic
    fun setHtmlTextValue(textView: TextView, htmlText: String?) {
        // A null value leaves the view's current text unchanged.
        if (htmlText == null) {
            return
        }
        // From API 24 (N), fromHtml needs the flags overload, and FROM_HTML_MODE_LEGACY keeps the
        // older parsing; earlier versions only have the one-argument form.
        val sequence = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(htmlText)
        }
        textView.text = sequence
    }
    @BindingAdapter("imageUrl")
    @JvmStatic
    fun loadImage( imageView: ImageView,url:String?) {
        // A null or empty URL skips loading, so the view keeps whatever it already shows.
        if(!url.isNullOrEmpty()){
            GlideEngine.getInstance().loadImage(imageView.context, url,imageView)
        }
    }
    @BindingAdapter("imageCircleUrl")
    @JvmStatic
    fun imageCircleUrl(imageView: ImageView,url:String?) {
        if(!TextUtils.isEmpty(url)){
            GlideEngine.getInstance().displayCircleHeaderImg(imageView.context, url,imageView)
        }
    }
    @BindingAdapter("android:visibility")
    @JvmStatic
    fun setVisibility(view: View, value: Boolean) {
        // False gives GONE rather than INVISIBLE, so the hidden view takes no layout space.
        view.visibility = if(value) View.VISIBLE else View.GONE
    }
}

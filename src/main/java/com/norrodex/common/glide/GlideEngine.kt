package com.norrodex.common.glide

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Image loading through Glide.
 */
class GlideEngine private constructor() {

    companion object {
        @JvmField
        val instance = GlideEngine()

        @JvmStatic
        fun getInstance(): GlideEngine {
            return instance
        }
    }

    fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * Loads the image cropped to a circle (avatars). A null url clears the view.
     */
    fun displayCircleHeaderImg(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView)
    }
}

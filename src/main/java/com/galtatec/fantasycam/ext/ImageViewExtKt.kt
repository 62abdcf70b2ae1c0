package com.galtatec.fantasycam.ext

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.u3007o0008
import com.bumptech.glide.request.RequestOptions

fun ImageView.loadImage(
    url: String?,
    radius: Float = 0f,
    topLeftRadius: Float = -1f,
    topRightRadius: Float = -1f,
    bottomRightRadius: Float = -1f
) {
    // Null or empty url skips loading, leaving the current image.
    if (url.isNullOrEmpty()) return
    val builder = Glide.with(this.context).load(url)
    val option = RequestOptions()
    // Negative corner values fall back to radius: radius 8, topRightRadius 0 gives tinyRadius1 0,
    // the others 8.
    val tinyRadius: Float = if (topLeftRadius < 0) radius else topLeftRadius
    val tinyRadius1: Float = if (topRightRadius < 0) radius else topRightRadius
    val tinyRadius2: Float = if (bottomRightRadius < 0) radius else bottomRightRadius
    builder.apply(option.O0Oo0oO(u3007o0008(), GranularRoundedCorners(radius, tinyRadius, tinyRadius1, tinyRadius2)))
        .into(this)
}

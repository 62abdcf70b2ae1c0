/*
 * Loads an image URL into an ImageView with Glide, center-cropping it and rounding each corner on
 * its own; a null or empty URL leaves the view as it was.
 */
package com.galtatec.fantasycam.ext

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

fun ImageView.loadImage(
    url: String?,
    radius: Number = 0f,
    topLeftRadiusdp: Number = -1f,
    topRightRadiusdp: Number = -1f,
    bottomRightRadiusdp: Number = -1f,
    bottomLeftRadiusdp: Number = -1f
) {
    if (url.isNullOrEmpty()) return
    val builder = Glide.with(this.context).load(url)
    val option = RequestOptions()
    // Negative corner values fall back to radius: radius 8, topRightRadiusdp 0 gives a square top
    // right corner and the others 8. Values are pixels.
    val r = radius.toFloat()
    val topLeft = if (topLeftRadiusdp.toFloat() < 0) r else topLeftRadiusdp.toFloat()
    val topRight = if (topRightRadiusdp.toFloat() < 0) r else topRightRadiusdp.toFloat()
    val bottomRight = if (bottomRightRadiusdp.toFloat() < 0) r else bottomRightRadiusdp.toFloat()
    val bottomLeft = if (bottomLeftRadiusdp.toFloat() < 0) r else bottomLeftRadiusdp.toFloat()
    // CenterCrop runs before rounding, so the corners are cut on the cropped image that fills the
    // view.
    builder.apply(option.transform(CenterCrop(), GranularRoundedCorners(topLeft, topRight, bottomRight, bottomLeft)))
        .into(this)
}

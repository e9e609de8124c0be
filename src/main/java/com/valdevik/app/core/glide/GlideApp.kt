/*
 * GlideApp.with is shorthand for Glide.with, and GlideRoundTransform rounds bitmap corners,
 * drawing its buffers from Glide's bitmap pool.
 */
package com.valdevik.app.core.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

object GlideApp {
    fun with(context: Context): RequestManager = Glide.with(context)
}

/** Rounds the corners of an image by [radius] pixels. */
class GlideRoundTransform(private val radius: Int) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radius)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The disk cache key includes the radius, so images rounded at 8 and at 16 pixels are
        // cached apart and one never stands in for the other.
        messageDigest.update("GlideRoundTransform$radius".toByteArray())
    }
}

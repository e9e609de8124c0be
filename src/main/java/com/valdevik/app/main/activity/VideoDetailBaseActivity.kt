/*
 * Shared player helpers for video screens. Each subclass supplies its player through
 * getDetailPlayer, and every helper does nothing when that returns null. videoUrl puts the given
 * code into the single path segment of a fixed HLS playlist address.
 */
package com.valdevik.app.main.activity

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.valdevik.app.core.base.BaseActivity

/**
 * Base of the screens with one video player: cover image and the URL to play.
 */
abstract class VideoDetailBaseActivity<T : StandardGSYVideoPlayer> : BaseActivity() {

    abstract fun getDetailPlayer(): T?

    fun loadCoverImage(req: RequestBuilder<Drawable>) {
        getDetailPlayer()?.let { req.into(it.thumbImageView) }
    }

    fun setUp(url: String, title: String = "") {
        // The true argument asks GSYVideoPlayer to cache while playing. The title defaults to
        // empty.
        getDetailPlayer()?.setUp(url, true, title)
    }

    /** The stream of a course video code, built as DailyLessonActivity builds it. */
    fun videoUrl(code: String) = String.format("https://media.example/sizhengxiliedio/%s/index.m3u8", code)
}

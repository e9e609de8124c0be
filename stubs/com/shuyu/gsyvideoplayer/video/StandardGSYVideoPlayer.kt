// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served by any registry here; no video
// is decoded): a cover image with a start button, recording the URL and title it was set up with.
package com.shuyu.gsyvideoplayer.video

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView

open class StandardGSYVideoPlayer(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val thumbImageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    val startButton = Button(context).apply { text = "播放" }
    var url: String? = null
        private set
    var title: String? = null
        private set
    var isPlaying = false
        private set

    init {
        setBackgroundColor(Color.BLACK)
        addView(thumbImageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(startButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        startButton.setOnClickListener {
            isPlaying = url != null
            startButton.text = if (isPlaying) "播放中" else "播放"
        }
    }

    /**
     * cacheWithPlay is ignored and true is always returned; GSYVideoPlayer's setUp uses that flag
     * to cache the stream while playing.
     */
    fun setUp(url: String, cacheWithPlay: Boolean, title: String): Boolean {
        this.url = url
        this.title = title
        isPlaying = false
        startButton.text = "播放"
        return true
    }
}

/*
 * Plays one video with its cover and title. start packs the extras, and initView reads them back
 * under the same keys. It then sets the toolbar, loads the cover and passes the URL and title to
 * the base class's setUp.
 */
package com.valdevik.app.main

import android.content.Context
import android.content.Intent
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.valdevik.app.ImageLoader
import com.valdevik.app.main.activity.VideoDetailBaseActivity
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.activity_history_today_play.*

/**
 * Plays one 历史上的今天 video with its cover and title.
 */
class HistoryTodayPlayActivity : VideoDetailBaseActivity<StandardGSYVideoPlayer>() {

    companion object {
        /**
         * The extra keys here must match the ones read in initView, or the screen opens with an
         * empty title and URL.
         */
        fun start(context: Context, title: String, rid: String, imgUrl: String, videoUrl: String) {
            context.startActivity(Intent(context, HistoryTodayPlayActivity::class.java)
                .putExtra("title", title).putExtra("imgUrl", imgUrl).putExtra("videoUrl", videoUrl))
        }
    }

    override fun getContentView(): Int = R.layout.activity_history_today_play

    override fun hasToolbar(): Boolean = true

    // Hands the player view from this layout to VideoDetailBaseActivity through this override.
    override fun getDetailPlayer(): StandardGSYVideoPlayer? = detailPlayer

    override fun initView() {
        // A missing title extra becomes an empty string and is used both for the toolbar and for
        // setUp.
        val title = intent.getStringExtra("title") ?: ""
        setToolbar(title, true)
        loadCoverImage(ImageLoader.with(this, intent.getStringExtra("imgUrl")))
        setUp(intent.getStringExtra("videoUrl") ?: "", title)
    }
}

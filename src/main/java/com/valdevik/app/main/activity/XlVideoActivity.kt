/*
 * Plays videos from one series, passed whole in the intent as a serializable ZxkVideoBean together
 * with a starting index. The series' videos fill the list and also act as the play source. play
 * looks up a row by position, turns its code into a stream address and hands it to the shared
 * setUp, so tapping a row switches the stream in place.
 */
package com.valdevik.app.main.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.valdevik.app.bean.ZxkVideoBean
import com.valdevik.app.main.adapter.CourseXlAdapter
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.activity_xl_video.*

/**
 * Plays one video of a series; tapping another row of the series plays that one.
 */
class XlVideoActivity : VideoDetailBaseActivity<StandardGSYVideoPlayer>() {

    companion object {
        fun start(context: Context, bean: ZxkVideoBean, position: Int) {
            context.startActivity(Intent(context, XlVideoActivity::class.java).putExtra("bean", bean).putExtra("position", position))
        }
    }

    private val adapter = CourseXlAdapter()

    override fun getContentView(): Int = R.layout.activity_xl_video

    override fun hasToolbar(): Boolean = true

    override fun getDetailPlayer(): StandardGSYVideoPlayer? = detailPlayer

    override fun initView() {
        // start writes both extras read here, and the cast expects the bean extra to be present.
        val bean = intent.getSerializableExtra("bean") as ZxkVideoBean
        setToolbar(bean.title, true)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = adapter
        // The list is filled before play runs, because play reads its video from the adapter's
        // data.
        adapter.setList(bean.list)
        adapter.setOnItemClickListener { _, _, position -> play(position) }
        play(intent.getIntExtra("position", 0))
    }

    private fun play(position: Int) {
        val video = adapter.data[position]
        setUp(videoUrl(video.video_url), video.name)
    }
}

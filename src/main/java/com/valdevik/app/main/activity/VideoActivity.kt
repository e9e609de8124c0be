/*
 * A course detail screen. It plays the course video and shows three tabs (intro, slides and
 * related papers), all keyed by the courseId extra. The cover from the image extra goes into the
 * player before any stream is known. initData asks VideoApi to start playback, then uses the first
 * returned item to retitle the toolbar, set the player's stream and post that item as a sticky
 * EventBus event. The collect label sends a separate request.
 */
package com.valdevik.app.main.activity

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.valdevik.app.ImageLoader
import com.valdevik.app.NetCallback
import com.valdevik.app.api.VideoApi
import com.valdevik.app.bean.VideoPlayBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.CommonPagerAdapter
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.main.fragment.CourseDetailFragment
import com.valdevik.app.main.fragment.PdfFragment
import com.valdevik.app.main.fragment.RelevantPapersFragment
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.activity_video.*
import org.greenrobot.eventbus.EventBus

/**
 * Course video page; the VideoPlayBean is posted sticky for CourseDetailFragment.
 */
class VideoActivity : VideoDetailBaseActivity<StandardGSYVideoPlayer>() {

    companion object {
        fun start(context: Context, courseId: String, image: String) {
            context.startActivity(Intent(context, VideoActivity::class.java).putExtra("courseId", courseId).putExtra("image", image))
        }
    }

    /**
     * The intent is read on first use. A missing extra becomes an empty string, which is still
     * sent as the course id.
     */
    private val courseId by lazy { intent.getStringExtra("courseId") ?: "" }

    override fun getContentView(): Int = R.layout.activity_video

    override fun hasToolbar(): Boolean = true

    /**
     * detailPlayer comes from this activity's layout, and the base class reaches it only through
     * this method.
     */
    override fun getDetailPlayer(): StandardGSYVideoPlayer? = detailPlayer

    override fun initView() {
        setToolbar("课程详情", true)
        // Loading the cover first gives the player a thumbnail while startPlayAsync is still
        // pending.
        loadCoverImage(ImageLoader.with(this, intent.getStringExtra("image")))
        mViewPager.adapter = CommonPagerAdapter(supportFragmentManager)
            .addData(CourseDetailFragment.newInstance(courseId), "课程简介")
            .addData(PdfFragment.newInstance(courseId), "课件")
            .addData(RelevantPapersFragment.newInstance(courseId), "相关试卷")
        xTabLayout.setupWithViewPager(mViewPager)
    }

    override fun setListener() {
        tv_collect.setOnClickListener {
            launchNet(RetrofitClient.getInstance().create(VideoApi::class.java).collectAsync(courseId), object : NetCallback<String>() {
                override fun onSuccess(data: String) {
                    // The toast shows the server's own returned text rather than a fixed message.
                    ToastUtils.showShort(data)
                }
            }, scope)
        }
    }

    override fun initData() {
        launchNet(RetrofitClient.getInstance().create(VideoApi::class.java).startPlayAsync(courseId = courseId), object : NetCallback<List<VideoPlayBean>>() {
            override fun onSuccess(data: List<VideoPlayBean>) {
                // Only the first entry of the returned list is used.
                val bean = data[0]
                setToolbar(bean.course_name, true)
                // video_url holds a code rather than a full address, and videoUrl turns it into
                // the stream address.
                setUp(videoUrl(bean.video_url), bean.course_name)
                // Posting sticky keeps the latest bean in EventBus, so a subscriber that registers
                // after this point still receives it.
                EventBus.getDefault().postSticky(bean)
            }
        }, scope)
    }
}

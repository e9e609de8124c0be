/*
 * Plays daily lesson videos. On data load it asks VideoApi.every() for the course list and puts
 * the first course into the player without starting it. The view setup builds a one-tab pager with
 * DailyLessonFragment and subscribes to CourseBean events on the Bus, and each of those events
 * loads a course and starts it at once. Both paths go through playCourse, which sets the title,
 * the cover image and the stream URL, then optionally presses the player's start button. The Bus
 * subscription is registered against this activity through registerInBus.
 */
package com.valdevik.app.main.activity

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.androidkun.xtablayout.XTabLayout
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.valdevik.app.ImageLoader
import com.valdevik.app.NetCallback
import com.valdevik.app.api.VideoApi
import com.valdevik.app.bean.CourseBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.CommonPagerAdapter
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.core.utils.StatusBarUtil
import com.valdevik.app.main.fragment.DailyLessonFragment
import com.valdevik.gongguanjt.R

class DailyLessonActivity :VideoDetailBaseActivity<StandardGSYVideoPlayer>(){

    /**
     * The pager adapter is only created on first access in initView.
     */
    private val mAdapter by lazy { CommonPagerAdapter(supportFragmentManager) }
    override fun getContentView(): Int {
        return R.layout.activity_daily_lesson
    }

    override fun initData() {
        // The false passed to NetCallback is a setting of that callback, and this request keeps it
        // off.
        launchNet(RetrofitClient.getInstance().create(VideoApi::class.java).every(), object : NetCallback<List<CourseBean>>(false) {
            override fun onSuccess(result: List<CourseBean>) {
                // An empty list leaves the player without a course.
                playCourse(result.firstOrNull() ?: return,false)
            }
        }, scope)
    }

    override fun initView() {
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.black_view))
        val mViewPager = findViewById<ViewPager>(R.id.mViewPager)
        mViewPager.adapter = mAdapter
        mAdapter.addData(DailyLessonFragment.newInstance(),"往期回顾").notifyDataSetChanged()
        findViewById<XTabLayout>(R.id.xTabLayout).tabMode = 0
        findViewById<XTabLayout>(R.id.xTabLayout).setupWithViewPager(mViewPager)



        // Each CourseBean posted on the Bus, for example from the pager's fragment, replaces the
        // current video and starts playing it.
        Bus.observe<CourseBean>()
            .subscribe {
                playCourse(it,true)
            }
            .registerInBus(this)
    }

    private fun playCourse(bean: CourseBean,isPlay:Boolean) {
        findViewById<TextView>(R.id.tv_time).text = bean.every_name
        loadCoverImage(ImageLoader.with(this,bean.course_image))
        // video_url becomes one path segment before index.m3u8, so a video_url of abc gives a URL
        // ending in /abc/index.m3u8.
        val url = String.format("https://media.example/sizhengxiliedio/%s/index.m3u8",bean.video_url)
        // setUp from the base activity loads the URL into the player, and playback waits for the
        // start click below.
        setUp(url)
        if(isPlay){
            // Clicking the start button starts playback through the player's own click handling.
            findViewById<StandardGSYVideoPlayer>(R.id.detailPlayer).startButton.performClick()
        }
    }

    override fun getDetailPlayer(): StandardGSYVideoPlayer? {
        return findViewById(R.id.detailPlayer)
    }
}

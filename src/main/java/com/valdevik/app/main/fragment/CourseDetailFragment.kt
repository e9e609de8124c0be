/*
 * Shows a course's introduction and learning-goal text taken from the latest VideoPlayBean posted
 * on EventBus. Registration in initView is paired with unregistration in onDestroy. Because the
 * subscription is sticky, an event posted before registration is still delivered on registering,
 * on the main thread, and each later event overwrites both text views.
 */
package com.valdevik.app.main.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import com.valdevik.app.bean.VideoPlayBean
import com.valdevik.app.api.VideoApi
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseFragment
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.fragment_course_detail.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CourseDetailFragment : BaseFragment() {

    companion object Factory {
        /**
         * Stores courseId under the "courseId" key, which the courseId property reads back,
         * falling back to "" when arguments are missing.
         */
        fun newInstance(courseId: String): CourseDetailFragment {
            val fragment = CourseDetailFragment()
            val bundle = Bundle()
            bundle.putString("courseId", courseId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val courseId by lazy { arguments?.getString("courseId") ?: "" }

    private val api by lazy {
        RetrofitClient.getInstance().create(VideoApi::class.java)
    }

    override fun initView() {
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun onMessageEvent(event: VideoPlayBean) {
        // A leading tab indents the start of each paragraph.
        tv_kcjj.text = "\t" + event.course_intro
        tv_xxmb.text = "\t" + event.video_intro
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_course_detail
    }

}

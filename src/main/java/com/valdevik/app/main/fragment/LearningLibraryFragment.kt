/*
 * Receives a mode and a textbook bean, serialised as JSON, in its arguments. initView either shows
 * the introduction text or builds a course list. Tapping a course adds the child fragment into the
 * container once, then broadcasts the chosen course id over the event bus.
 */
package com.valdevik.app.main.fragment

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.valdevik.app.bean.CourseBean
import com.valdevik.app.bean.CourseXlEventBean
import com.valdevik.app.bean.LearningLibraryBean
import com.valdevik.app.core.base.BaseFragment
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.fragment_learning_library.*

/**
 * A textbook page: mode 1 its introduction, mode 2 its courses; a chosen course's videos are
 * listed below by CourseXlFragment.
 */
class LearningLibraryFragment : BaseFragment() {

    companion object {
        fun newInstance(mode: Int, bean: LearningLibraryBean): LearningLibraryFragment {
            return LearningLibraryFragment().apply {
                // The bean is stored as a JSON string so it fits in a Bundle; initView parses it
                // back with the same GsonUtils.
                arguments = bundleOf("mode" to mode, "bean" to GsonUtils.toJson(bean))
            }
        }
    }

    private val courseXlFragment by lazy { CourseXlFragment() }

    override fun getLayoutId(): Int = R.layout.fragment_learning_library

    override fun initView() {
        val bean = GsonUtils.fromJson(requireArguments().getString("bean"), LearningLibraryBean::class.java)
        // Any mode other than 1 takes the course-list path below.
        if (requireArguments().getInt("mode") == 1) {
            tv_content.text = bean.introduction
            return
        }
        tv_content.gone()
        // The adapter receives a copy of the courses, while the click handler indexes the original
        // list by position; this works because both keep the same order.
        val adapter = object : BaseQuickAdapter<CourseBean, BaseViewHolder>(android.R.layout.simple_list_item_1, bean.courses.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: CourseBean) {
                holder.setText(android.R.id.text1, item.course_name)
            }
        }
        adapter.setOnItemClickListener { _, _, position -> showCourse(bean.courses[position].xl_courseid) }
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = adapter
    }

    private fun showCourse(courseId: String) {
        if (!courseXlFragment.isAdded) {
            // commitNow runs the add synchronously, so the child is attached before the event
            // below is sent. Later taps skip the add and only send a new event.
            childFragmentManager.beginTransaction().add(R.id.fl_container, courseXlFragment).commitNow()
        }
        Bus.send(CourseXlEventBean(courseId))
    }
}

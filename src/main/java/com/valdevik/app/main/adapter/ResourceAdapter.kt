/*
 * Renders a mixed list of course, exam and question beans as one-line rows. The runtime type of
 * each item chooses both the text shown and the screen a tap starts: the video page, exam
 * preparation or question detail.
 */
package com.valdevik.app.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdevik.app.bean.CourseBean
import com.valdevik.app.bean.ExamListBean
import com.valdevik.app.bean.QuestionDetailBean
import com.valdevik.app.main.activity.QuestionDetailActivity
import com.valdevik.app.main.activity.VideoActivity
import com.valdevik.app.main.activity.exam.PrepareExamActivity

/**
 * One-line rows of courses, exams or questions (search results, collections); a tap opens the item.
 */
class ResourceAdapter : BaseQuickAdapter<Any, BaseViewHolder>(android.R.layout.simple_list_item_1) {

    init {
        // A tap on an item of any other type matches no branch, so nothing is started.
        setOnItemClickListener { _, _, i ->
            when (val item = data[i]) {
                is CourseBean -> VideoActivity.start(context, item.course_id, item.course_image)
                is ExamListBean -> PrepareExamActivity.start(context, item.exam_id)
                is QuestionDetailBean -> QuestionDetailActivity.start(context, item.exam_id, item.question_code)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Anything that is neither a course nor an exam is cast to QuestionDetailBean, so the list
        // may hold only these three types; any other type throws a ClassCastException here.
        holder.setText(android.R.id.text1, when (item) {
            is CourseBean -> item.course_name
            is ExamListBean -> item.exam_name
            else -> (item as QuestionDetailBean).prim_question
        })
    }
}

/*
 * Shows each related exam in the shared exam row, with its name and then its type and date joined
 * by two spaces. A tap sends the exam's id to the preparation screen rather than starting the exam
 * itself.
 */
package com.valdevik.app.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdevik.app.bean.ExamListBean
import com.valdevik.app.main.activity.exam.PrepareExamActivity
import com.valdevik.gongguanjt.R

class RelevantPapersAdapter : BaseQuickAdapter<ExamListBean, BaseViewHolder>(R.layout.item_exam_row) {

    override fun convert(holder: BaseViewHolder, item: ExamListBean) {
        holder.setText(R.id.tv_type_title, item.exam_name)
            .setText(R.id.tv_time, String.format("%s  %s", item.type_name, item.exam_date))
        holder.itemView.setOnClickListener { PrepareExamActivity.start(context, item.exam_id) }
    }
}

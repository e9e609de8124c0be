/*
 * Reuses the learning-progress row layout to show exam records from LearningProgressBean. It hides
 * tv_content, shows tv_correct and tv_results, then fills in the exam name, subject/topic/category
 * text, answer status and last test date. The text steps sit inside a try whose catch does
 * nothing. If one step throws, the fields after it keep whatever text the recycled view already
 * had, and the click listener is still set. Tapping the row's layout opens PrepareExamActivity
 * with the item's exam_id.
 */
package com.valdevik.app.main.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdevik.app.bean.LearningProgressBean
import com.valdevik.app.main.activity.exam.PrepareExamActivity
import com.valdevik.gongguanjt.R

class LearningExamRecordAdapter :
    BaseQuickAdapter<LearningProgressBean, BaseViewHolder>(R.layout.item_learning_progress) {

    override fun convert(holder: BaseViewHolder, item: LearningProgressBean) {
        val itemView = holder.itemView
        // Visibility is set on every bind so a recycled view always ends up with this arrangement.
        itemView.findViewById<TextView>(R.id.tv_content).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.tv_correct).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.tv_results).visibility = View.VISIBLE
        try {
            itemView.findViewById<TextView>(R.id.tv_type_title).text = item.exam_name
            itemView.findViewById<TextView>(R.id.tv_results).text = "所属学科/专题/类别：" + item.type_name
            // The status text depends only on whether not_answer equals 0; any other value takes
            // the else branch.
            if (item.not_answer == 0) {
                itemView.findViewById<TextView>(R.id.tv_correct).text =
                    "答题状态：未答完"
            } else {
                itemView.findViewById<TextView>(R.id.tv_correct).text =
                    "答题状态：已答完"
            }
            itemView.findViewById<TextView>(R.id.tv_time).text =
                String.format("上次答卷日期：%s", item.test_date)
        } catch (e: Exception) {
        }
        // The lambda captures the item from this bind, so a tap opens the exam last bound to this
        // view.
        itemView.findViewById<LinearLayout>(R.id.layout).setOnClickListener {
            PrepareExamActivity.start(context, item.exam_id)
        }
    }

}

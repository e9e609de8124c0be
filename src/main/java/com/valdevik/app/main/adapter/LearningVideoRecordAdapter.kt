/*
 * Binds learning-progress records into the item_learning_progress row, showing the content line
 * and hiding the correct-count and result views that this layout also has. Tapping the row's
 * layout opens VideoActivity for the record.
 */
package com.valdevik.app.main.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdevik.app.bean.LearningProgressBean
import com.valdevik.app.main.activity.VideoActivity
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.item_learning_progress.view.*

class LearningVideoRecordAdapter : BaseQuickAdapter<LearningProgressBean, BaseViewHolder>(R.layout.item_learning_progress) {

    override fun convert(holder: BaseViewHolder, item: LearningProgressBean) {
        holder.itemView.tv_content.visibility = View.VISIBLE
        holder.itemView.tv_correct.visibility = View.GONE
        holder.itemView.tv_results.visibility = View.GONE
        holder.itemView.tv_bt.text="继续学习"
        // Any exception while filling the three texts is caught and ignored, so a row may stay
        // partly filled. The click listener below is still attached in that case.
        try {
            holder.itemView.tv_type_title.text = item.parent_name
            holder.itemView.tv_content.text = "学习内容：" + item.video_name
            holder.itemView.tv_time.text = "上次学习日期：" + item.video_time

        } catch (e: Exception) {

        }
       holder.itemView.layout.setOnClickListener {
           VideoActivity.start(context,item.video_code,item.video_code)
       }

    }

}

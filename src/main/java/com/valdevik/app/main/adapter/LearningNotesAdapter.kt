/*
 * Shows each LearningNotesBean.Data with its title and a trimmed publicDate, and wires the row's
 * edit button to open EditNotesActivity for that note.
 */
package com.valdevik.app.main.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdevik.app.bean.LearningNotesBean
import com.valdevik.app.main.activity.EditNotesActivity
import com.valdevik.gongguanjt.R

class LearningNotesAdapter : BaseQuickAdapter<LearningNotesBean.Data, BaseViewHolder>(R.layout.item_learning_notes) {
    override fun convert(holder: BaseViewHolder, item: LearningNotesBean.Data) {
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.tv_type_title).text =
            item.title
        itemView.findViewById<TextView>(R.id.tv_time).text =
            item.publicDate.split(".")[0]
        itemView.findViewById<TextView>(R.id.tv_edit).setOnClickListener {
            // notesid, title and body are read through adapterPosition at click time, so they come
            // from the row's current position rather than the item captured when the row was
            // bound.
            EditNotesActivity.start(
                context,
                2,
                data[holder.adapterPosition].notesid,
                data[holder.adapterPosition].title,
                data[holder.adapterPosition].body
            )
        }
    }
}

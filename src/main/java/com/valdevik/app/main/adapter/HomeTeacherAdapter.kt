/*
 * Renders TeacherBean entries as cards with a photo, a name and two label-plus-value lines, and
 * opens TeacherDetailActivity with the tapped row's speaker_code. The click listener is an
 * anonymous object set once in init. It reads data at the tapped position, so it follows the
 * adapter's current list. Each description line is built with SpanUtils: the label is appended and
 * tinted with colorMain, then the field value is appended.
 */
package com.valdevik.app.main.adapter

import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdevik.app.bean.TeacherBean
import com.valdevik.app.load
import com.valdevik.app.main.activity.TeacherDetailActivity
import com.valdevik.app.toUrl
import com.valdevik.gongguanjt.R

class HomeTeacherAdapter : BaseQuickAdapter<TeacherBean, BaseViewHolder>(R.layout.sub_item_home_teacher) {

    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                TeacherDetailActivity.start(context, data[position].speaker_code)
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: TeacherBean) {
        val itemView = holder.itemView
        // The stored photo path goes through toUrl before the load extension receives it.
        itemView.findViewById<ImageView>(R.id.img_home_teacher).load(
            toUrl(item.speaker_introdufirstphoto)
        )
        holder.setText(R.id.tv_teacher_name, item.speaker_name)
        // In SpanUtils a style call applies to the text appended just before it, so only the label
        // takes colorMain and the value keeps the view's default color.
        SpanUtils.with(itemView.findViewById(R.id.tv_teacher_des))
            .append("职务职称：")
            .setForegroundColor(ColorUtils.getColor(R.color.colorMain))
            .append(item.position_title)
            .create()
        SpanUtils.with(itemView.findViewById(R.id.tv_teacher_des2))
            .append("研究领域：")
            .setForegroundColor(ColorUtils.getColor(R.color.colorMain))
            .append(item.research_areas)
            .create()
    }

}

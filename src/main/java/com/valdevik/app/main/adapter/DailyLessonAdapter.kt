/*
 * Grid adapter for daily lessons that marks one lesson as chosen. setSelectedPosition stores the
 * index and redraws every item. convert compares each item's index in data with that stored index,
 * so the starting value of -1 highlights nothing.
 */
package com.valdevik.app.main.adapter

import android.graphics.Color
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdevik.app.ImageLoader
import com.valdevik.app.bean.CourseBean
import com.valdevik.gongguanjt.R

/**
 * Daily lesson grid; the chosen lesson's title is drawn in colorMain.
 */
class DailyLessonAdapter : BaseQuickAdapter<CourseBean, BaseViewHolder>(R.layout.item_daily_lesson) {

    private var selectedPosition = -1

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: CourseBean) {
        ImageLoader.loadCourseImage(holder.getView(R.id.img), item.course_image)
        holder.setText(R.id.tv_type_title, item.every_name)
            .setTextColor(R.id.tv_type_title, if (data.indexOf(item) == selectedPosition) ColorUtils.getColor(R.color.colorMain) else Color.BLACK)
    }
}

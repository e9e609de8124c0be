/*
 * Binds CourseBean rows to item_course_list, showing the image, the course name and a 上线日期 line
 * from update_time. Taps are wired once in init and handed to CourseClickListener for the tapped
 * row, so every screen using this adapter gets the same navigation without setting its own
 * listener.
 */
package com.valdevik.app.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdevik.app.ImageLoader
import com.valdevik.app.bean.CourseBean
import com.valdevik.gongguanjt.R

/**
 * Course rows; a tap opens the course's VideoActivity.
 */
class CourseListAdapter : BaseQuickAdapter<CourseBean, BaseViewHolder>(R.layout.item_course_list) {

    init {
        setOnItemClickListener { _, view, position -> CourseClickListener(data[position]).onClick(view) }
    }

    override fun convert(holder: BaseViewHolder, item: CourseBean) {
        ImageLoader.loadCourseImage(holder.getView(R.id.img), item.course_image)
        holder.setText(R.id.tv_type_title, item.course_name)
            .setText(R.id.tv_time, String.format("上线日期：%s", item.update_time))
    }
}

/*
 * Registers only item type 8, with a two-line row showing a course's name and speaker name. A tap
 * opens that course's video page with its id and image.
 */
package com.valdevik.app.main.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdevik.app.bean.SearchBean
import com.valdevik.app.main.activity.VideoActivity

/**
 * Search rows; type 8 is a course (courseBean), a tap opens its video page.
 */
class SearchResultAdapter : BaseMultiItemQuickAdapter<SearchBean, BaseViewHolder>() {

    init {
        addItemType(8, android.R.layout.simple_list_item_2)
        setOnItemClickListener { _, _, i ->
            val course = data[i].courseBean!!
            VideoActivity.start(context, course.course_id, course.course_image)
        }
    }

    override fun convert(holder: BaseViewHolder, item: SearchBean) {
        val course = item.courseBean!!
        holder.setText(android.R.id.text1, course.course_name).setText(android.R.id.text2, course.course_speakname)
    }
}

/*
 * Shows each video of a series as one line of the platform's single-text layout, holding its name.
 * Click handling is set by the screen that owns the adapter, as XlVideoActivity does.
 */
package com.valdevik.app.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdevik.app.bean.ZxkVideoBean

/**
 * The videos of one series, by name.
 */
class CourseXlAdapter : BaseQuickAdapter<ZxkVideoBean.Videos, BaseViewHolder>(android.R.layout.simple_list_item_1) {

    override fun convert(holder: BaseViewHolder, item: ZxkVideoBean.Videos) {
        holder.setText(android.R.id.text1, item.name)
    }
}

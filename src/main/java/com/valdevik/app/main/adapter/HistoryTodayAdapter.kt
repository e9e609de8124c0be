/*
 * Fills the platform two-line row with a month-and-day label and the event name. A row tap starts
 * the playback screen with that row's name, id, image and play URL.
 */
package com.valdevik.app.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdevik.app.bean.HistoryDayBean
import com.valdevik.app.main.HistoryTodayPlayActivity

/**
 * 历史上的今天 rows (date, title); a tap plays the row's video.
 */
class HistoryTodayAdapter : BaseQuickAdapter<HistoryDayBean.Item, BaseViewHolder>(android.R.layout.simple_list_item_2) {

    init {
        // The listener looks the row up in data by position when the tap happens, so it always
        // matches the list currently shown, even after the list is replaced.
        setOnItemClickListener { _, _, position ->
            val item = data[position]
            HistoryTodayPlayActivity.start(context, item.redhistory_name, item.rid.toString(), item.red_image, item.redplay_url)
        }
    }

    override fun convert(holder: BaseViewHolder, item: HistoryDayBean.Item) {
        holder.setText(android.R.id.text1, item.red_month + "月" + item.red_day + "日")
            .setText(android.R.id.text2, item.redhistory_name)
    }
}

/*
 * Binds each HomeClassicBean into a navigation row that shows summed A/B/C video counts and
 * lengths, plus ppt and pdf counts. The adapter registers itself as its own click listener. On a
 * tap, singleSelect picks the path: in single-select mode the tapped album and firstSubject are
 * saved through AppConfigHolder and HomeClassicActivity is finished, otherwise ClassicListActivity
 * opens for that album. enableSingleSelect has to run before the user taps for the save path to
 * apply.
 */
package com.valdevik.app.main.adapter

import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdevik.app.AppConfigHolder
import com.valdevik.app.bean.HomeClassicBean
import com.valdevik.app.main.activity.ClassicListActivity
import com.valdevik.app.main.activity.HomeClassicActivity
import com.valdevik.gongguanjt.R

class HomeClassicAdapter : BaseQuickAdapter<HomeClassicBean, BaseViewHolder>(R.layout.item_classification_navigation), OnItemClickListener {

    /**
     * False by default, so taps open the list screen; only enableSingleSelect sets it, and nothing
     * sets it back.
     */
    private var singleSelect: Boolean = false

    init {
        setOnItemClickListener(this)
    }

    override fun convert(holder: BaseViewHolder, item: HomeClassicBean) {
        holder.setText(R.id.tv_type, item.firstSubject)
        // tv_course_num gets the sum of the three count fields, while tv_course_time gets the sum
        // of videoA, videoB and videoC.
        holder.setText(R.id.tv_course_num, (item.videoACount + item.videoBCount + item.videoCCount).toString())
        holder.setText(R.id.tv_course_time, (item.videoA + item.videoB + item.videoC).toString())
        holder.setText(R.id.tv_ppt_num, item.ppt.toString())
        holder.setText(R.id.tv_pdf_num, item.pdf.toString())
        // The three lengths are added as numbers before formatting, so 10, 20 and 0 give "(30分钟)".
        val totalClassHour = (item.videoALength + item.videoBLength + item.videoCLength).toString()
        val length = String.format("(%s分钟)", totalClassHour)
        holder.setText(R.id.tv_course_min, length)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (singleSelect) {
            AppConfigHolder.apply {
                // The album is written through both saveSelectedAlbum and saveAlbum, then the
                // subject is saved, and the activity is finished only after all three writes.
                saveSelectedAlbum(data[position].album)
                saveAlbum(data[position].album)
                saveFirstSubject(data[position].firstSubject)
            }
            ActivityUtils.finishActivity(HomeClassicActivity::class.java)
        } else {
            ClassicListActivity.start(
                context,
                data[position].album,
                data[position].firstSubject
            )
        }
    }

    fun enableSingleSelect() {
        this.singleSelect = true
    }

}

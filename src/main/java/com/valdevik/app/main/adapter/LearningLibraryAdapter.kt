/*
 * Lists LearningLibraryBean textbooks with name, ISBN, press, author, publication time and a cover
 * image. Tapping a row opens LearningLibraryDetailActivity with that textbook's code and name. The
 * click listener is registered once in init and reads data at the tapped position. The cover
 * address is built by putting texbook_image into a fixed jpg address template, so only the image
 * key comes from the item.
 */
package com.valdevik.app.main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdevik.app.bean.LearningLibraryBean
import com.valdevik.app.load
import com.valdevik.app.main.activity.LearningLibraryDetailActivity
import com.valdevik.gongguanjt.R

class LearningLibraryAdapter :
    BaseQuickAdapter<LearningLibraryBean, BaseViewHolder>(R.layout.item_learning_library) {

    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The position comes from the click callback, so the row matches the current list
                // contents.
                val item = data[position]
                LearningLibraryDetailActivity.start(
                    context,
                    item.textbook_code,
                    item.textbook_name
                )
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: LearningLibraryBean) {
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.tv_type_title).text =
            item.textbook_name
        // String.format renders a null isbn as the text "null", giving "ISBN：null".
        itemView.findViewById<TextView>(R.id.tv_isbn).text =
            String.format("ISBN：%s", item.isbn)
        itemView.findViewById<TextView>(R.id.tv_press).text =
            item.press
        itemView.findViewById<TextView>(R.id.tv_other).text =
            item.author
        itemView.findViewById<TextView>(R.id.tv_time).text =
            String.format("出版时间：%s", item.publication_time)
        // Only texbook_image varies; the host and the ".jpg" suffix are fixed in the template.
        itemView.findViewById<ImageView>(R.id.img).load(
            String.format("http://resources.example/%s.jpg", item.texbook_image)
        )
    }
}

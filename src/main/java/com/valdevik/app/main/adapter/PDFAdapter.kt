/*
 * Lists course documents, each either a PDF or a PowerPoint file, and opens the tapped one in
 * BroswerWebviewActivity. Binding and clicking pick the type by the same test, where an empty
 * cwppt_url means PDF, so the icon and link agree.
 */
package com.valdevik.app.main.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdevik.app.bean.PDFBean
import com.valdevik.app.core.base.BroswerWebviewActivity
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.item_course_pdf.view.*

class PDFAdapter : BaseQuickAdapter<PDFBean, BaseViewHolder>(R.layout.item_course_pdf) {

    init {
        // For a PDF the file name comes from cpdf_url plus .pdf; for slides it comes from
        // cwppt_url plus .pptx, each in its own folder.
        setOnItemClickListener { _, _, position ->
            val link: String = if (TextUtils.isEmpty(data[position].cwppt_url)) {
                "http://files.example/dmt/PDF/%s.pdf".format(data[position].cpdf_url)
            } else {
                "http://files.example/dmt/PPT/%s.pptx".format(data[position].cwppt_url)
            }
            // The title is pdf_name whenever that is non-empty, even for a slide item, and
            // ppt_name otherwise.
            val title: String? = if (!TextUtils.isEmpty(data[position].pdf_name)) data[position].pdf_name else data[position].ppt_name
            BroswerWebviewActivity.start(context, link, title)
        }
    }

    override fun convert(holder: BaseViewHolder, item: PDFBean) {
        if (TextUtils.isEmpty(item.cwppt_url)) {
            holder.itemView.tv_type_title.text = item.pdf_name
            holder.itemView.img_play_position.setImageResource(R.mipmap.ic_pdf)
        } else {
            holder.itemView.tv_type_title.text = item.ppt_name
            holder.itemView.img_play_position.setImageResource(R.mipmap.ic_ppt)
        }
    }

}

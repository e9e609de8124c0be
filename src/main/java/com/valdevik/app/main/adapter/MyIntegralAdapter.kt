/*
 * Renders one points row per IntegralBean, showing the rule title and today's count against its
 * limit.
 */
package com.valdevik.app.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdevik.app.bean.IntegralBean
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.item_integral.view.*

class MyIntegralAdapter : BaseQuickAdapter<IntegralBean, BaseViewHolder>(R.layout.item_integral) {

    override fun convert(holder: BaseViewHolder, item: IntegralBean) {
        holder.itemView.tv_type_title.text = item.title
        // With num 3 and limit 10 the label shows 3/10 inside the brackets. Any value fills a %s
        // slot, and null prints as "null".
        holder.itemView.tv_num.text = "今日获得（%s/%s）".format(item.num, item.limit)
    }

}

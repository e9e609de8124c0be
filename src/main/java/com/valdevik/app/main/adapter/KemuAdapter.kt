/*
 * Shows each ZtjsBean.Data as a CheckBox labelled with type_name, with its checked state taken
 * from is_sel. When selectable is on, taps write the new state back into the data item, so the
 * adapter's list itself holds the selection.
 */
package com.valdevik.app.main.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdevik.app.bean.ZtjsBean
import com.valdevik.gongguanjt.R

class KemuAdapter : BaseQuickAdapter<ZtjsBean.Data, BaseViewHolder>(R.layout.item_kemu) {

    private var selectable = false

    override fun convert(holder: BaseViewHolder, item: ZtjsBean.Data) {
        val itemView = holder.itemView
        // isClickable follows selectable, so a read-only list ignores taps on the box.
        itemView.findViewById<CheckBox>(R.id.cb).run {
            isClickable = selectable
            text = item.type_name
            isChecked = item.is_sel
        }
        if (selectable) {
            // Looks up the row through adapterPosition when the click happens, not the item passed
            // to convert.
            itemView.findViewById<CheckBox>(R.id.cb).setOnClickListener {
                data[holder.adapterPosition].is_sel = (it as CheckBox).isChecked
            }
        }

    }

    /**
     * Read only inside convert, so only rows bound after this call pick up the new mode.
     */
    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

}

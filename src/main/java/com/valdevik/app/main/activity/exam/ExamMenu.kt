/*
 * Builds a popup menu for ExamActivity from the menu_exam layout and sends taps on its five
 * entries back to that activity or to EditNotesActivity. The popup is created once in the
 * constructor and reused. show anchors it to a view, and every tap dismisses it after the action
 * runs, whatever the id, so the menu never stays open after a choice.
 */
package com.valdevik.app.main.activity.exam

import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.valdevik.app.main.activity.EditNotesActivity
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.menu_exam.view.*

class ExamMenu(private val activity: ExamActivity) : View.OnClickListener {
    private var popup: QMUIPopup? = null

    init {
        val view = View.inflate(activity, R.layout.menu_exam, null)
        // Each size is given in dp and converted to pixels for the current display, so the menu
        // keeps its physical size across screen densities. The background and border use one
        // colour, so no separate border shows.
        popup = QMUIPopups.popup(activity, QMUIDisplayHelper.dp2px(activity, 100)).apply {
            preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
            animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
            arrow(true)
            edgeProtection(QMUIDisplayHelper.dp2px(activity, 20))
            offsetYIfBottom(QMUIDisplayHelper.dp2px(activity, 6))
            radius(QMUIDisplayHelper.dp2px(activity, 5))
            dimAmount(0.2f)
            bgColor(ContextCompat.getColor(activity, R.color.menu_bg))
            borderColor(ContextCompat.getColor(activity, R.color.menu_bg))
            view(view)
        }
        // The class itself listens to every entry, so onClick tells them apart only by view id.
        view.commit_exam.setOnClickListener(this)
        view.sheet.setOnClickListener(this)
        view.draft_paper.setOnClickListener(this)
        view.add_notes.setOnClickListener(this)
        view.collection.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.commit_exam -> {
                activity.commitExam()
            }
            R.id.sheet -> {
                activity.showSheet()
            }
            R.id.draft_paper -> {
                ToastUtils.showShort("草稿纸")
            }
            R.id.add_notes -> {
                EditNotesActivity.start(activity,1,"","","")
            }
            R.id.collection -> {
                activity.collect()
            }
        }
        popup?.dismiss()
    }

    /** Shows the menu below [anchor]. */
    fun show(anchor: View) {
        popup?.show(anchor)
    }

}

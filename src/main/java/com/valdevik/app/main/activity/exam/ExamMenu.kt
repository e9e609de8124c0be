package com.valdevik.app.main.activity.exam

import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.qmuiteam.qmui.util.d_2
import com.valdevik.app.main.activity.EditNotesActivity
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.menu_exam.view.*

class ExamMenu(private val activity: ExamActivity) : View.OnClickListener {
    private var popup: com.qmuiteam.qmui.widget.popup.b? = null

    init {
        // The view is inflated without a parent. It is handed to the builder below, and its
        // children get listeners afterwards.
        val view = View.inflate(activity, R.layout.menu_exam, null)
        popup = com.qmuiteam.qmui.widget.popup.c.a(activity, d_2.a(activity, 100)).apply {
            f(1)
            a(3)
            c(true)
            e(d_2.a(activity, 20))
            i(d_2.a(activity, 6))
            d(d_2.a(activity, 5))
            a(0.2f)
            b(ContextCompat.getColor(activity, R.color.menu_bg))
            c(ContextCompat.getColor(activity, R.color.menu_bg))
            b(view)
        }
        // All five entries go through onClick below, keyed by view id.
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
                // This entry only shows a toast.
                ToastUtils.showShort("草稿纸")
            }
            R.id.add_notes -> {
                EditNotesActivity.start(activity,1,"","","")
            }
            R.id.collection -> {
                activity.collect()
            }
        }
        // This runs after every branch, including clicks whose id is not listed.
        popup?.a()
    }

}

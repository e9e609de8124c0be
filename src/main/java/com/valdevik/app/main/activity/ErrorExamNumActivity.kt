/*
 * Shows wrong-question counts per subject in a clickable header, above a paged list of papers
 * built from wrong questions. Every request uses the current type code from the user session.
 * initData first requests the counts and then hands over to the base class's initData. Tapping the
 * header asks the server to build a new paper, opens it and reloads the list.
 */
package com.valdevik.app.main.activity

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdevik.app.AppConfigHolder
import com.valdevik.app.NetCallback
import com.valdevik.app.api.TestCenterApi
import com.valdevik.app.bean.ErrorExamBean
import com.valdevik.app.bean.ExamBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseListActivity
import com.valdevik.app.core.exception.RequestException
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.main.activity.exam.ExamActivity
import com.valdevik.gongguanjt.R

/** 错题组卷: wrong-question counts per subject above the papers made of wrong questions. */
class ErrorExamNumActivity : BaseListActivity() {
    private val api by lazy { RetrofitClient.getInstance().create(TestCenterApi::class.java) }
    /**
     * Padding is 30 pixels on each side, since setPadding takes pixels.
     */
    private val head by lazy { TextView(this).apply { setPadding(30, 30, 30, 30) } }

    override val mAdapter: BaseQuickAdapter<ErrorExamBean.Data, BaseViewHolder> =
        object : BaseQuickAdapter<ErrorExamBean.Data, BaseViewHolder>(R.layout.item_exam_row) {
            override fun convert(holder: BaseViewHolder, item: ErrorExamBean.Data) {
                holder.setText(R.id.tv_type_title, item.exam_name)
                    .setText(R.id.tv_time, String.format("%d题  %s", item.num, item.exam_date))
                // Opens the paper with 0 as ExamActivity's second argument.
                holder.itemView.setOnClickListener { ExamActivity.start(context, item.exam_id, 0) }
            }
        }

    override fun layoutManager() = LinearLayoutManager(this)

    override fun hasToolbar() = true

    override fun initViewAfterView() {
        setToolbar("错题组卷", true)
        llHeader.addView(head)
        // A tap makes a paper of the current subject's wrong questions and opens it.
        head.setOnClickListener {
            // The second argument of randomExamAsync is always an empty string here.
            launchNet(api.randomExamAsync(AppConfigHolder.UserSession.currentTypeCode(), ""), object : NetCallback<ExamBean>(dialog = dialog("组卷中")) {
                override fun onSuccess(data: ExamBean) {
                    ExamActivity.start(activity, data.exam_id, 0)
                    // Reloads the list after opening the paper so that the new paper appears on
                    // return.
                    loadData(true)
                }
            }, scope)
        }
    }

    override fun initData() {
        launchNet(api.getErrQuestionNumAsync(typeCode = AppConfigHolder.UserSession.currentTypeCode()), object : NetCallback<List<ErrorExamBean.Data>>() {
            override fun onSuccess(data: List<ErrorExamBean.Data>) {
                // For example, counts A 3 and B 5 give "（点击组卷）错题数：A 3  B 5". An empty list leaves
                // only the prefix.
                head.text = "（点击组卷）错题数：" + data.joinToString("  ") { it.type_name + " " + it.num }
            }
        }, scope)
        // The count request is only launched, not awaited, so it may finish before or after the
        // list's first page.
        super.initData()
    }

    override fun loadData(refresh: Boolean) {
        launchNet(api.getErrPapersAsync(typeCode = AppConfigHolder.UserSession.currentTypeCode(), page = currentPage),
            object : NetCallback<List<ErrorExamBean.Data>>() {
                override fun onSuccess(data: List<ErrorExamBean.Data>) {
                    if (refresh) mAdapter.setList(data) else mAdapter.addData(data)
                    // More pages are offered only after a full page of 20.
                    loadFinished(data.size >= 20)
                }

                override fun onError(e: RequestException) {
                    super.onError(e)
                    loadFinished(false)
                }
            }, scope)
    }
}

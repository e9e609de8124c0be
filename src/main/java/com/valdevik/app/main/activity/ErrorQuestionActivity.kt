/*
 * Lists the wrong questions for the current type code, showing the user's answer beside the
 * reference answer. A tap opens QuestionDetailActivity. A long press asks for confirmation,
 * deletes the question on the server and then removes the row locally.
 */
package com.valdevik.app.main.activity

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdevik.app.AppConfigHolder
import com.valdevik.app.NetCallback
import com.valdevik.app.api.MineApi
import com.valdevik.app.bean.ErrorQuestionBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseListActivity
import com.valdevik.app.core.exception.RequestException
import com.valdevik.app.core.extension.launchNet
import com.valdevik.gongguanjt.R

/** 错题记录: tap opens the question, long press deletes it. */
class ErrorQuestionActivity : BaseListActivity() {
    private val api by lazy { RetrofitClient.getInstance().create(MineApi::class.java) }

    override val mAdapter: BaseQuickAdapter<ErrorQuestionBean.Data, BaseViewHolder> =
        object : BaseQuickAdapter<ErrorQuestionBean.Data, BaseViewHolder>(R.layout.item_exam_row) {
            override fun convert(holder: BaseViewHolder, item: ErrorQuestionBean.Data) {
                holder.setText(R.id.tv_type_title, item.prim_question)
                    .setText(R.id.tv_time, String.format("你的答案：%s  正确答案：%s", item.user_answer, item.ref_answer))
                // The detail screen needs both the paper's exam_id and the question_code.
                holder.itemView.setOnClickListener { QuestionDetailActivity.start(context, item.exam_id, item.question_code) }
                // Returning true consumes the long press, so a click does not follow it.
                holder.itemView.setOnLongClickListener { delete(item); true }
            }
        }

    override fun layoutManager() = LinearLayoutManager(this)

    override fun hasToolbar() = true

    override fun initViewAfterView() {
        setToolbar("错题记录", true)
    }

    private fun delete(item: ErrorQuestionBean.Data) {
        AlertDialog.Builder(this).setMessage("删除这道错题？").setNegativeButton("取消", null)
            .setPositiveButton("删除") { _, _ ->
                launchNet(api.delErrQuestionAsync(item.question_code), object : NetCallback<String>() {
                    override fun onSuccess(data: String) {
                        // The row is removed only after the server confirms, and the list is not
                        // reloaded.
                        mAdapter.remove(item)
                    }
                }, scope)
            }.show()
    }

    override fun loadData(refresh: Boolean) {
        launchNet(api.getErrQuestionListAsync(typeCode = AppConfigHolder.UserSession.currentTypeCode(), page = currentPage),
            object : NetCallback<List<ErrorQuestionBean.Data>>() {
                override fun onSuccess(data: List<ErrorQuestionBean.Data>) {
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

/*
 * Lists generated exam papers. The type extra chooses the endpoint: 3 (the default) for papers
 * from RandomExamNumActivity, any other value for the random ones. Rows show name, type, count,
 * time limit and date, and a tap opens the paper in ExamActivity.
 */
package com.valdevik.app.main.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdevik.app.NetCallback
import com.valdevik.app.api.TestCenterApi
import com.valdevik.app.bean.CreatExamBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseListActivity
import com.valdevik.app.core.exception.RequestException
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.main.activity.exam.ExamActivity
import com.valdevik.gongguanjt.R

/** Created papers: type 3 those of RandomExamNumActivity (exercise), others the random ones. */
class CreatHistoryActivity : BaseListActivity() {
    private val api by lazy { RetrofitClient.getInstance().create(TestCenterApi::class.java) }
    /**
     * Without the extra, the type is 3. RandomExamNumActivity also passes 3 after creating a
     * paper.
     */
    private val type by lazy { intent.getIntExtra("type", 3) }

    override val mAdapter: BaseQuickAdapter<CreatExamBean.Data, BaseViewHolder> =
        object : BaseQuickAdapter<CreatExamBean.Data, BaseViewHolder>(R.layout.item_exam_row) {
            override fun convert(holder: BaseViewHolder, item: CreatExamBean.Data) {
                holder.setText(R.id.tv_type_title, item.exam_name)
                    .setText(R.id.tv_time, String.format("%s  %d题  %d分钟  %s", item.type_name, item.num, item.time_limit, item.exam_date))
                // Opens the paper with 1 as ExamActivity's second argument, whereas
                // ErrorExamNumActivity passes 0.
                holder.itemView.setOnClickListener { ExamActivity.start(context, item.exam_id, 1) }
            }
        }

    override fun layoutManager() = LinearLayoutManager(this)

    override fun hasToolbar() = true

    override fun initViewAfterView() {
        setToolbar("组卷记录", true)
    }

    override fun loadData(refresh: Boolean) {
        val call = if (type == 3) api.showExamAsync(page = currentPage) else api.showRandomExamAsync(page = currentPage)
        launchNet(call, object : NetCallback<List<CreatExamBean.Data>>() {
            override fun onSuccess(data: List<CreatExamBean.Data>) {
                if (refresh) mAdapter.setList(data) else mAdapter.addData(data)
                // More pages are offered only when a full page of 20 arrives. For example, 13 rows
                // end paging.
                loadFinished(data.size >= 20)
            }

            override fun onError(e: RequestException) {
                super.onError(e)
                loadFinished(false)
            }
        }, scope)
    }

    companion object {
        fun start(context: Context, type: Int) {
            context.startActivity(Intent(context, CreatHistoryActivity::class.java).putExtra("type", type))
        }
    }
}

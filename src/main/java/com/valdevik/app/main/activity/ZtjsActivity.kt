/*
 * Lists the exams of one competition, chosen from the course types TestCenterApi returns for type
 * 2. initData fetches the competitions and selects the first one, and tapping the header opens a
 * chooser over the same list. select stores the chosen type code, updates the header and restarts
 * paging at page 1. loadData then pages the exams for that code.
 */
package com.valdevik.app.main.activity

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevik.app.NetCallback
import com.valdevik.app.api.TestCenterApi
import com.valdevik.app.bean.ExamListBean
import com.valdevik.app.bean.ZtjsBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseListActivity
import com.valdevik.app.core.exception.RequestException
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.main.adapter.TestCenterAdapter

/** 专题竞赛: the competitions (course_type 2) and the exams of the chosen one. */
class ZtjsActivity : BaseListActivity() {
    private val api by lazy { RetrofitClient.getInstance().create(TestCenterApi::class.java) }
    private val head by lazy { TextView(this).apply { setPadding(30, 30, 30, 30) } }
    /**
     * Filled by initData. The header chooser and select both index into this list, so it stays
     * empty until that request succeeds.
     */
    private var competitions = listOf<ZtjsBean.Data>()
    private var code = ""

    override val mAdapter = TestCenterAdapter()

    override fun layoutManager() = LinearLayoutManager(this)

    override fun hasToolbar() = true

    override fun initViewAfterView() {
        setToolbar("专题竞赛", true)
        llHeader.addView(head)
        head.setOnClickListener {
            // Dialog positions match competitions indices because the names are mapped in list
            // order.
            AlertDialog.Builder(this).setItems(competitions.map { it.type_name }.toTypedArray()) { _, i -> select(i) }.show()
        }
    }

    override fun initData() {
        launchNet(api.getCourseTypeAsync(2), object : NetCallback<List<ZtjsBean.Data>>() {
            override fun onSuccess(data: List<ZtjsBean.Data>) {
                competitions = data
                // An empty result shows the empty view and leaves code empty.
                if (data.isEmpty()) showEmpty() else select(0)
            }

            override fun onError(e: RequestException) {
                super.onError(e)
                // A failed competition fetch shows the error view, since there is no code to list
                // exams for.
                showError()
            }
        }, scope)
    }

    private fun select(i: Int) {
        code = competitions[i].type_code
        head.text = String.format("当前竞赛：%s（点击切换）", competitions[i].type_name)
        currentPage = 1
        loadData(true)
    }

    override fun loadData(refresh: Boolean) {
        // While no competition is chosen, for example on a refresh before the competitions arrive,
        // loading runs the competition fetch again instead of asking for exams with an empty code.
        if (code.isEmpty()) return initData()
        launchNet(api.getExamListByTypeCodeAsync(currentPage, examTypeCode = code), object : NetCallback<List<ExamListBean>>() {
            override fun onSuccess(data: List<ExamListBean>) {
                if (refresh) mAdapter.setList(data) else mAdapter.addData(data)
                // Uses the same threshold of 20 as the subject exam list: 20 rows report true and
                // 19 rows report false.
                loadFinished(data.size >= 20)
            }

            override fun onError(e: RequestException) {
                super.onError(e)
                loadFinished(false)
            }
        }, scope)
    }
}

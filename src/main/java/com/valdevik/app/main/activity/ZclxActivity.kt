/*
 * Lists the exams of the session's current subject, with two header rows. The subject line opens
 * HomeClassicActivity with type 1 to change the subject, and the second row opens
 * RandomExamActivity. code records the subject the list was last loaded for. onResume compares it
 * with the session's current code, so coming back with a new subject resets to page 1 and reloads,
 * while an unchanged subject keeps the list.
 */
package com.valdevik.app.main.activity

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevik.app.AppConfigHolder
import com.valdevik.app.NetCallback
import com.valdevik.app.api.TestCenterApi
import com.valdevik.app.bean.ExamListBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseListActivity
import com.valdevik.app.core.exception.RequestException
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.main.adapter.TestCenterAdapter

/** 综合自测: the exams of the subject chosen in HomeClassicActivity. */
class ZclxActivity : BaseListActivity() {
    private val api by lazy { RetrofitClient.getInstance().create(TestCenterApi::class.java) }
    /**
     * Built on first use in initViewAfterView. The same instance sits in the header and is updated
     * by every load.
     */
    private val head by lazy { TextView(this).apply { setPadding(30, 30, 30, 30) } }
    private var code = ""

    override val mAdapter = TestCenterAdapter()

    override fun layoutManager() = LinearLayoutManager(this)

    override fun hasToolbar() = true

    override fun initViewAfterView() {
        setToolbar("综合自测", true)
        llHeader.addView(head)
        llHeader.addView(TextView(this).apply {
            text = "随机组卷"
            setPadding(30, 0, 30, 30)
            setOnClickListener { startActivity(Intent(this@ZclxActivity, RandomExamActivity::class.java)) }
        })
        head.setOnClickListener {
            startActivity(Intent(this, HomeClassicActivity::class.java).putExtra("type", "1"))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reload once a new subject was chosen.
        if (code != AppConfigHolder.UserSession.currentTypeCode()) {
            // A subject change restarts paging from the first page.
            currentPage = 1
            loadData(true)
        }
    }

    override fun loadData(refresh: Boolean) {
        // code and the header text are updated before the request is sent, so onResume does not
        // reload again for the same subject while the request is still pending.
        code = AppConfigHolder.UserSession.currentTypeCode()
        head.text = String.format("当前科目：%s（点击切换）", AppConfigHolder.UserSession.currentTypeName())
        launchNet(api.getExamListByTypeCodeAsync(currentPage, examTypeCode = code), object : NetCallback<List<ExamListBean>>() {
            override fun onSuccess(data: List<ExamListBean>) {
                if (refresh) mAdapter.setList(data) else mAdapter.addData(data)
                // The result compares the page size against 20. A page of 20 rows reports true,
                // while 19 rows or an empty page report false.
                loadFinished(data.size >= 20)
            }

            override fun onError(e: RequestException) {
                super.onError(e)
                loadFinished(false)
            }
        }, scope)
    }
}

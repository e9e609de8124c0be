/*
 * Lists the daily practice exams page by page, with a header that shows the first exam of page 1.
 * The header is inflated lazily and added to the adapter in initViewAfterView before loadHeadInfo
 * fills it. loadData fetches page currentPage from HomeApi, clears the rows on refresh or appends
 * them otherwise, and reports the outcome through loadFinished. loadHeadInfo makes its own request
 * for page 1, so the header does not depend on which page the list has reached. Tapping the header
 * opens ExamActivity for that exam.
 */
package com.valdevik.app.main.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevik.app.NetCallback
import com.valdevik.app.api.HomeApi
import com.valdevik.app.bean.ExamListBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseListActivity
import com.valdevik.app.core.exception.RequestException
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.core.utils.StatusBarUtil
import com.valdevik.app.main.activity.exam.ExamActivity
import com.valdevik.app.main.adapter.DailyPraticeAdapter
import com.valdevik.gongguanjt.R

class DailyPracticeActivity : BaseListActivity() {

    private val homeApi by lazy { RetrofitClient.getInstance().create(HomeApi::class.java) }

    /**
     * The header is inflated with no parent and first read when it is added as the adapter header.
     */
    private val headView by lazy { View.inflate(activity,R.layout.head_daily_practice,null) }

    /**
     * Overriding mAdapter gives the base list logic this adapter to fill.
     */
    override val mAdapter: DailyPraticeAdapter = DailyPraticeAdapter()

    override fun layoutManager(): LinearLayoutManager {
        return LinearLayoutManager(activity)
    }

    override fun initViewAfterView() {
        super.initViewAfterView()
        setToolbar("每日一题",true)
        StatusBarUtil.darkMode(this)
        mAdapter.addHeaderView( headView)
        setWhiteBackground()
        set12ItemDecoration()
        loadHeadInfo()
    }

    override fun loadData(refresh: Boolean) {
        launchNet(homeApi.getDailyPracticeListAsync(page = currentPage), object : NetCallback<List<ExamListBean>>() {
            override fun onSuccess(result: List<ExamListBean>) {
                // On refresh the old rows are cleared before the new page is added, so the list is
                // not duplicated. Otherwise the page is appended.
                if(refresh) mAdapter.data.clear()
                mAdapter.addData(result)
                loadFinished(true)
            }

            override fun onError(e: RequestException) {
                super.onError(e)
                // loadFinished(false) lets the base class end its loading state after a failed
                // request.
                loadFinished(false)
            }
        }, scope)
    }


    private fun loadHeadInfo(){
        // Page 1 is requested on its own, separately from the list's paging, so the header always
        // shows the first exam of page 1.
        launchNet(homeApi.getDailyPracticeListAsync(page = 1), object : NetCallback<List<ExamListBean>>() {
            override fun onSuccess(data: List<ExamListBean>) {
                // An empty result leaves the head as it is.
                val bean = data.firstOrNull() ?: return
                headView.findViewById<TextView>(R.id.tv_type_title).text = bean.exam_name
                headView.findViewById<TextView>(R.id.tv_time).text = String.format("上线日期：%s",bean.exam_date)
                headView.findViewById<LinearLayout>(R.id.layout).setOnClickListener { ExamActivity.start(activity,bean.exam_id,0) }
            }
        }, scope)
    }

    /**
     * Tells the base class that this screen has a toolbar, which setToolbar in initViewAfterView
     * then configures.
     */
    override fun hasToolbar(): Boolean {
        return true
    }
}

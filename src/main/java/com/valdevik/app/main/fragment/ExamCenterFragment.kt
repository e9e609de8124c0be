/*
 * Builds the self-test screen: a header holding a four-column grid of shortcuts, above a list of
 * hot exams from TestCenterApi. initViewAfterView sets the toolbar, adds the header to mAdapter
 * and fills the shortcut grid from navList. loadData then replaces the exam list with the full
 * hotExamAsync result on every call. A failed request switches the page to showError instead of
 * finishing the load.
 */
package com.valdevik.app.main.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevik.app.NetCallback
import com.valdevik.app.bean.ExamListBean
import com.valdevik.app.bean.HomeKongBean
import com.valdevik.app.api.TestCenterApi
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseListFragment
import com.valdevik.app.core.exception.RequestException
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.main.activity.DailyPracticeActivity
import com.valdevik.app.main.activity.ErrorExamNumActivity
import com.valdevik.app.main.activity.ErrorQuestionActivity
import com.valdevik.app.main.activity.ZclxActivity
import com.valdevik.app.main.adapter.NavAdapter
import com.valdevik.app.main.adapter.TestCenterAdapter
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.head_test_center.view.*

class ExamCenterFragment : BaseListFragment() {

    private val api by lazy {
        RetrofitClient.getInstance().create(TestCenterApi::class.java)
    }

    private val headView by lazy {
        View.inflate(context, R.layout.head_test_center, null)
    }

    override fun hasToolbar() = true


    // Each HomeKongBean pairs a label and icon with an activity class. The four entries fill
    // exactly one row of the four-column grid set up in initViewAfterView.
    private val navList = arrayListOf(
            HomeKongBean("综合自测", R.mipmap.test_zhzc, ZclxActivity::class.java)
            , HomeKongBean("每日一题", R.mipmap.test_mryt, DailyPracticeActivity::class.java)
            , HomeKongBean("错题记录", R.mipmap.test_ctjl, ErrorQuestionActivity::class.java)
            , HomeKongBean("错题组卷", R.mipmap.test_ctzj, ErrorExamNumActivity::class.java)
    )
    private val navAdapter = NavAdapter()
    override val mAdapter: TestCenterAdapter = TestCenterAdapter()
    override fun initViewAfterView() {
        setToolbar("学习自测")
        setLeftLogo()
        // The header lives inside mAdapter as its header view, so it scrolls together with the
        // exam list.
        mAdapter.addHeaderView(headView)

        setGrayBackground()

        set12ItemDecoration()
        // The shortcut grid gets its data before its layout manager and adapter are attached, so
        // it shows all four entries as soon as it is laid out.
        navAdapter.addData(navList)
        headView.rvNav.layoutManager = GridLayoutManager(mContext, 4)
        headView.rvNav.adapter = navAdapter
    }

    override fun loadData(refresh: Boolean) {
        // The request takes no page, so each load replaces the list with the whole of it.
        launchNet(api.hotExamAsync(), object : NetCallback<List<ExamListBean>>() {
            override fun onSuccess(result: List<ExamListBean>) {
                mAdapter.setList(result)
                loadFinished(false)
            }

            override fun onError(e: RequestException) {
                super.onError(e)
                showError()
            }
        }, scope)
    }

    override fun layoutManager(): LinearLayoutManager {
        return LinearLayoutManager(mContext)
    }
}

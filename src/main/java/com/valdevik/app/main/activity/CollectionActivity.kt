/*
 * Lists the user's collected items under three tabs, all sharing one adapter. A TabLayout built in
 * code sits in the list header. Choosing a tab stores its position in tab and refreshes, and
 * loadData then picks the endpoint from tab. The generic show handles all three result types the
 * same way.
 */
package com.valdevik.app.main.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.valdevik.app.NetCallback
import com.valdevik.app.api.MineApi
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseListActivity
import com.valdevik.app.core.exception.RequestException
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.core.network.CommonData
import com.valdevik.app.main.adapter.ResourceAdapter
import kotlinx.coroutines.Deferred

/**
 * 我的收藏: collected courses, exams and questions, one tab each.
 */
class CollectionActivity : BaseListActivity() {

    private val api by lazy { RetrofitClient.getInstance().create(MineApi::class.java) }

    /**
     * Read in loadData, so it must be set before a refresh starts. It starts at 0, the first tab.
     */
    private var tab = 0

    override val mAdapter = ResourceAdapter()

    override fun layoutManager() = LinearLayoutManager(this)

    override fun hasToolbar() = true

    override fun initViewAfterView() {
        setToolbar("我的收藏", true)
        val tabs = TabLayout(this)
        // The tab order must match the when branches in loadData: 0 courses, 1 papers, 2
        // questions.
        listOf("课程", "试卷", "试题").forEach { tabs.addTab(tabs.newTab().setText(it)) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(t: TabLayout.Tab) {
                // The position is stored before onRefresh so that the refresh loads the new tab's
                // data.
                tab = t.position
                onRefresh(smartRefreshView)
            }

            override fun onTabUnselected(t: TabLayout.Tab) {}

            override fun onTabReselected(t: TabLayout.Tab) {}
        })
        llHeader.addView(tabs)
    }

    override fun loadData(refresh: Boolean) {
        when (tab) {
            0 -> show(api.showCourseCollectAsync(page = currentPage), refresh)
            // Papers are requested with examStyle 0 only.
            1 -> show(api.showECollectAsync(examStyle = 0, page = currentPage), refresh)
            else -> show(api.showQCollectAsync(page = currentPage), refresh)
        }
    }

    /**
     * Every result list goes into the same ResourceAdapter. A refresh replaces the rows, so
     * switching tabs clears the previous tab's items.
     */
    private fun <T : Any> show(call: Deferred<CommonData<List<T>>>, refresh: Boolean) {
        launchNet(call, object : NetCallback<List<T>>() {
            override fun onSuccess(data: List<T>) {
                if (refresh) mAdapter.setList(data) else mAdapter.addData(data)
                // An empty page ends paging.
                loadFinished(data.isNotEmpty())
            }

            override fun onError(e: RequestException) {
                super.onError(e)
                loadFinished(false)
            }
        }, scope)
    }
}

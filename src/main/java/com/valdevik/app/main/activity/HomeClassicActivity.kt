/*
 * Shows all subjects from HomeApi.resourceStatisticsAsync in a vertical list on a line-coloured
 * background. Load-more is turned off and each load replaces the adapter contents. When the
 * launching intent carries a non-empty "type" extra, the toolbar title changes and the adapter
 * switches to single selection.
 */
package com.valdevik.app.main.activity

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.valdevik.app.NetCallback
import com.valdevik.app.api.HomeApi
import com.valdevik.app.bean.HomeClassicBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseListActivity
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.main.adapter.HomeClassicAdapter
import com.valdevik.gongguanjt.R

class HomeClassicActivity : BaseListActivity() {

    private val homeApi: HomeApi by lazy { RetrofitClient.getInstance().create(HomeApi::class.java) }
    /**
     * Read once on first use; a missing extra becomes an empty string, which keeps the default
     * mode.
     */
    private val type: String by lazy {
        intent.getStringExtra("type") ?: ""
    }
    override var openloadMore: Boolean = false

    override val mAdapter: HomeClassicAdapter = HomeClassicAdapter()

    override fun initViewAfterView() {
        super.initViewAfterView()
        // The default title is set first and then replaced below when a type was passed.
        setToolbar(getString(R.string.all_the_subjects), true)
        recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.line_color))
        if (type.isNotEmpty()) {
            LogUtils.e("选择试卷类型")
            setToolbar("选择科目", true)
            mAdapter.enableSingleSelect()
        }
    }

    /**
     * refresh is not used: the whole list is fetched each time and swapped in with setList.
     */
    override fun loadData(refresh: Boolean) {
        launchNet(this, homeApi.resourceStatisticsAsync(), object : NetCallback<List<HomeClassicBean>>() {
            override fun onSuccess(data: List<HomeClassicBean>) {
                mAdapter.setList(data)
                loadFinished()
            }
        }, scope)
    }

    override fun layoutManager(): LinearLayoutManager = LinearLayoutManager(this)

    override fun hasToolbar(): Boolean = true
}

/*
 * Searches resources by keyword, using a header with a text field, a radio choice and a search
 * button. The search button refreshes the list, and each load reads the current keyword and radio
 * choice to pick the exam or video search. Results of either kind go into one ResourceAdapter
 * through the generic show.
 */
package com.valdevik.app.main.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevik.app.NetCallback
import com.valdevik.app.api.SearchApi
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseListActivity
import com.valdevik.app.core.exception.RequestException
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.core.network.CommonData
import com.valdevik.app.main.adapter.ResourceAdapter
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.head_data_retrieval.*
import kotlinx.coroutines.Deferred

/**
 * 资源检索: courses (type "video") or exams (type "exam") matching a keyword; other filters are empty.
 */
class DataRetrievalActivity : BaseListActivity() {

    private val api by lazy { RetrofitClient.getInstance().create(SearchApi::class.java) }

    override val mAdapter = ResourceAdapter()

    override fun layoutManager() = LinearLayoutManager(this)

    override fun hasToolbar() = true

    override fun initViewAfterView() {
        setToolbar("资源检索", true)
        // The header must be inflated into llHeader before et_key, rb_exam and tv_search are used,
        // since those views come from it.
        llHeader.addView(View.inflate(this, R.layout.head_data_retrieval, null))
        // Searching goes through the base refresh rather than calling loadData directly.
        tv_search.setOnClickListener { onRefresh(smartRefreshView) }
    }

    override fun loadData(refresh: Boolean) {
        // The keyword is read on every load, so a later page uses whatever text is in the field at
        // that moment.
        val key = et_key.text.toString()
        // Both searches ask for pages of 20, and every filter except the type and keyword is
        // empty.
        if (rb_exam.isChecked) show(api.examSearchAsync(currentPage, 20, "exam", "", "", "", key, "", "", "", ""), refresh)
        else show(api.videoSearchAsync(currentPage, 20, "video", "", "", "", key, "", "", "", ""), refresh)
    }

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

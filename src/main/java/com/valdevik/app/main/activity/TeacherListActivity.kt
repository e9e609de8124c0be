/*
 * Pages through the teacher list from HomeApi inside BaseListActivity's list handling. The base
 * calls loadData with refresh set for a fresh load, which replaces the rows, and unset for a
 * further page, which appends them. currentPage picks which page to fetch. The teacher name filter
 * is always sent empty, so the list is unfiltered.
 */
package com.valdevik.app.main.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevik.app.NetCallback
import com.valdevik.app.api.HomeApi
import com.valdevik.app.bean.TeacherBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseListActivity
import com.valdevik.app.core.exception.RequestException
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.main.adapter.HomeTeacherAdapter

/**
 * 专家导航: paged teachers; a row opens TeacherDetailActivity (HomeTeacherAdapter does that).
 */
class TeacherListActivity : BaseListActivity() {

    private val api by lazy { RetrofitClient.getInstance().create(HomeApi::class.java) }

    override val mAdapter = HomeTeacherAdapter()

    override fun layoutManager() = LinearLayoutManager(this)

    override fun hasToolbar(): Boolean = true

    override fun initViewAfterView() {
        setToolbar("专家导航", true)
    }

    override fun loadData(refresh: Boolean) {
        launchNet(api.moreTeachersAsync(page = currentPage, teacher_name = ""), object : NetCallback<List<TeacherBean>>() {
            override fun onSuccess(data: List<TeacherBean>) {
                if (refresh) mAdapter.setList(data) else mAdapter.addData(data)
                // A non-empty page reports true to loadFinished, and an empty page reports false.
                loadFinished(data.isNotEmpty())
            }

            override fun onError(e: RequestException) {
                super.onError(e)
                // After the default error handling, an error reports false to loadFinished, the
                // same as an empty page.
                loadFinished(false)
            }
        }, scope)
    }
}

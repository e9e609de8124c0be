/*
 * Shows a paged list of one category's courses. The category code and name arrive as extras. The
 * base list calls loadData with currentPage and a refresh flag, and the callback either replaces
 * or appends rows and then reports to loadFinished whether more can follow.
 */
package com.valdevik.app.main.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevik.app.NetCallback
import com.valdevik.app.api.HomeApi
import com.valdevik.app.bean.CourseBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseListActivity
import com.valdevik.app.core.exception.RequestException
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.main.adapter.CourseListAdapter

/**
 * A category's courses; a row opens VideoActivity.
 */
class ClassicListActivity : BaseListActivity() {

    companion object {
        /**
         * typeCode filters the courses, and typeName becomes the toolbar title.
         */
        fun start(context: Context, typeCode: String, typeName: String) {
            context.startActivity(Intent(context, ClassicListActivity::class.java).putExtra("typeCode", typeCode).putExtra("typeName", typeName))
        }
    }

    private val api by lazy { RetrofitClient.getInstance().create(HomeApi::class.java) }

    override val mAdapter = CourseListAdapter()

    override fun layoutManager() = LinearLayoutManager(this)

    override fun hasToolbar(): Boolean = true

    override fun initViewAfterView() {
        setToolbar(intent.getStringExtra("typeName") ?: "", true)
    }

    override fun loadData(refresh: Boolean) {
        // Only the first-level subject is filtered; the other filters are sent as empty strings.
        launchNet(api.moreClassciCoursesAsync(page = currentPage, first_subject = intent.getStringExtra("typeCode") ?: "", second_subject = "", public_time = ""),
            object : NetCallback<List<CourseBean>>() {
                override fun onSuccess(data: List<CourseBean>) {
                    // A refresh replaces the list, and a later page is appended.
                    if (refresh) mAdapter.setList(data) else mAdapter.addData(data)
                    // More pages are offered while a page returns rows. The first empty page ends
                    // paging.
                    loadFinished(data.isNotEmpty())
                }

                override fun onError(e: RequestException) {
                    super.onError(e)
                    // After the base error handling, loading is closed with false, the same as for
                    // an empty page.
                    loadFinished(false)
                }
            }, scope)
    }
}

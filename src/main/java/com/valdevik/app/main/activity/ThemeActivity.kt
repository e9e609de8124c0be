/*
 * Lists the courses of one topic, paged through getVideoListByZAsync, with the topic's banner
 * image as a list header. start is the only place the three extras are written. topicName is read
 * for every page request, while title and bannerUrl are read once at setup. Missing title or
 * topicName values become an empty string. Paging follows the replace-or-append pattern: a refresh
 * replaces the rows and a later page appends them.
 */
package com.valdevik.app.main.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevik.app.NetCallback
import com.valdevik.app.api.HomeApi
import com.valdevik.app.bean.CourseBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseListActivity
import com.valdevik.app.core.exception.RequestException
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.load
import com.valdevik.app.main.adapter.CourseListAdapter

/**
 * A topic's courses under its banner; a row opens VideoActivity.
 */
class ThemeActivity : BaseListActivity() {

    companion object {
        fun start(context: Context, topicName: String, title: String, bannerUrl: String) {
            context.startActivity(Intent(context, ThemeActivity::class.java)
                .putExtra("topicName", topicName).putExtra("title", title).putExtra("bannerUrl", bannerUrl))
        }
    }

    private val api by lazy { RetrofitClient.getInstance().create(HomeApi::class.java) }

    override val mAdapter = CourseListAdapter()

    override fun layoutManager() = LinearLayoutManager(this)

    override fun hasToolbar(): Boolean = true

    override fun initViewAfterView() {
        setToolbar(intent.getStringExtra("title") ?: "", true)
        // The banner is added to llHeader once during view setup, so later refreshes reload the
        // rows without touching it.
        llHeader.addView(ImageView(this).apply { load(intent.getStringExtra("bannerUrl")) })
    }

    override fun loadData(refresh: Boolean) {
        // topicName is read from the intent again on each page, and currentPage selects which
        // page.
        launchNet(api.getVideoListByZAsync(intent.getStringExtra("topicName") ?: "", currentPage), object : NetCallback<List<CourseBean>>() {
            override fun onSuccess(data: List<CourseBean>) {
                if (refresh) mAdapter.setList(data) else mAdapter.addData(data)
                // A non-empty page reports true to loadFinished, while an empty page or an error
                // reports false.
                loadFinished(data.isNotEmpty())
            }

            override fun onError(e: RequestException) {
                super.onError(e)
                loadFinished(false)
            }
        }, scope)
    }
}

/*
 * Shows a paged list of history entries together with one featured entry for a day, both loaded
 * through VideoApi.historyTodayAsync using the shared page, month and day fields. Pull-to-refresh
 * sets page back to 1, clears the month and day filter and replaces the list, while load-more
 * advances page and appends. Picking a date in the dialog stores month and day and reloads with
 * play set, so the response opens the play screen for its featured entry instead of updating the
 * list. Non-play successes and every error end in loadFinished, which closes the refresh and
 * load-more indicators after a delay on the UI thread.
 */
package com.valdevik.app.main.activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.valdevik.app.NetCallback
import com.valdevik.app.api.VideoApi
import com.valdevik.app.bean.HistoryDayBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseActivity
import com.valdevik.app.core.exception.RequestException
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.core.extension.uiThread
import com.valdevik.app.core.utils.StatusBarUtil
import com.valdevik.app.main.HistoryTodayPlayActivity
import com.valdevik.app.main.adapter.HistoryTodayAdapter
import com.valdevik.app.widget.MyDatePickerDialog
import com.valdevik.gongguanjt.R

import kotlinx.android.synthetic.main.activity_history_today.*

import java.util.Calendar

/**
 * 历史上的今天
 */
class HistoryTodayActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    override fun getContentView(): Int = R.layout.activity_history_today

    /**
     * Page numbers start at 1; onRefresh resets this field and onLoadMore increments it.
     */
    private var page = 1
    private val api: VideoApi by lazy { RetrofitClient.getInstance().create(VideoApi::class.java) }
    private val adapter by lazy { HistoryTodayAdapter() }
    /**
     * Empty month and day are sent as they are; they only get values once a date is picked, and
     * onRefresh empties them again.
     */
    private var day: String = ""
    private var month: String = ""

    override fun initView() {
        StatusBarUtil.setPaddingSmart(activity, findViewById(R.id.ll_top))
        mSmartRefreshLayout.setOnRefreshListener(this)
        mSmartRefreshLayout.setOnLoadMoreListener(this)
        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        registerLoadingLoadsir()
        // The first load fills the header and list, so play is false.
        loadData(refresh = true, play = false)
        imgClose.setOnClickListener { finish() }
        tv_filter.setOnClickListener {
            showDatePicker()
        }
    }


    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        val dialog = MyDatePickerDialog(
                activity,
                MyDatePickerDialog.OnDateSetListener { _, _, monthOfYear, dayOfMonth ->
                    month = (monthOfYear + 1).toString()
                    day = dayOfMonth.toString()
                    // refresh and play are both true here, so a successful response opens the play
                    // screen and leaves the list untouched.
                    loadData(true, true)
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE ))
        dialog.show()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page is advanced before the request and stays advanced if the request fails.
        page++
        loadData(refresh = false, play = false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refreshing drops any picked date, so the request goes back to empty month and day.
        page = 1
        month = ""
        day = ""
        loadData(refresh = true, play = false)
        // Lets load-more run again after an earlier finishLoadMoreWithNoMoreData.
        mSmartRefreshLayout.resetNoMoreData()
    }

    private fun loadFinished(moredata: Boolean) {
        // After 500 ms the indicators close; moredata is false only on errors, so a failed request
        // disables load-more until the next refresh.
        uiThread(this@HistoryTodayActivity, delay = 500) {
            showSuccess()
            mSmartRefreshLayout.finishRefresh(100)
            if (moredata) mSmartRefreshLayout.finishLoadMore(200) else mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }


    private fun loadData(refresh: Boolean, play: Boolean) {
        launchNet(this, api.historyTodayAsync(page = page, month = month, day = day), object : NetCallback<HistoryDayBean>() {
            override fun onSuccess(data: HistoryDayBean) {
                if (!play) {
                    tv_today_time.text = data.today.red_month + "月" + data.today.red_day + "日"
                    tv_today_time2.text = data.today.redhistory_name
                    // A refresh clears the old rows first; otherwise the new page is appended.
                    if (refresh) adapter.data.clear()
                    adapter.addData(data.list)
                    loadFinished(true)
                }else startPlayActivity(data.today.redhistory_name,data.today.rid.toString(),data.today.red_image,data.today.redplay_url)
                // The header click is bound again on each success, so it always opens the entry
                // from the latest response, play responses included.
                ll_today.setOnClickListener { startPlayActivity(data.today.redhistory_name,data.today.rid.toString(),data.today.red_image,data.today.redplay_url)  }
            }

            override fun onError(e: RequestException) {
                super.onError(e)
                loadFinished(false)
            }
        }, scope)

    }

    private fun startPlayActivity(title: String?,rid: String?,imgUrl: String?,videoUrl: String?){
        // Null values are passed on as empty strings.
        HistoryTodayPlayActivity.start(activity, title ?: "", rid ?: "", imgUrl ?: "", videoUrl ?: "")
    }
}

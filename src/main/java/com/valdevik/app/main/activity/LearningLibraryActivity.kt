/*
 * Shows a paged textbook list with pull-to-refresh and load-more. The shared `page` counter sets
 * which page each request fetches. Refresh resets it to 1 and replaces the list, while load-more
 * increments it and appends. Every response, success or error, goes through `loadFinished`, which
 * closes the refresh and load-more animations and picks the footer state.
 */
package com.valdevik.app.main.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.valdevik.app.NetCallback
import com.valdevik.app.api.VideoApi
import com.valdevik.app.bean.LearningLibraryBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseActivity
import com.valdevik.app.core.exception.RequestException
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.core.extension.uiThread
import com.valdevik.app.core.utils.StatusBarUtil
import com.valdevik.app.core.widget.GridSpacingItemDecoration
import com.valdevik.app.main.adapter.LearningLibraryAdapter
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.activity_learning_library.*

/**
 * 教材列表
 */
class LearningLibraryActivity:BaseActivity(), OnRefreshListener, OnLoadMoreListener{
    private val api by lazy { RetrofitClient.getInstance().create(VideoApi::class.java) }
    private val libraryAdapter = LearningLibraryAdapter()
    // Number of the page requested last; it starts at 1, matching the first load in `initView`.
    private var page = 1

    override fun initView() {
        StatusBarUtil.setPaddingSmart(activity, ll_top)
        mSmartRefreshLayout.setOnRefreshListener(this)
        mSmartRefreshLayout.setOnLoadMoreListener(this)

        mRecyclerView.adapter = libraryAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.addItemDecoration(GridSpacingItemDecoration(1,10,true))
        registerLoadingLoadsir()

        // The first load counts as a refresh, so any existing items would be cleared.
        loadData(true)

        imgClose.setOnClickListener {
            finish()
        }
    }

    private fun loadData(isRefresh:Boolean){
        launchNet(api.getTextbookListAsync(page=page), object : NetCallback<List<LearningLibraryBean>>() {
            override fun onSuccess(result: List<LearningLibraryBean>) {
                if (isRefresh){
                    // Items are cleared only when the new page arrives, so old items stay visible
                    // while a refresh is in flight.
                    libraryAdapter.data.clear()
                }
                libraryAdapter.addData(result)
                loadFinished(result.isNotEmpty())
            }

            override fun onError(e: RequestException) {
                super.onError(e)
                // An error is treated like an empty page, so the footer stops offering more data.
                loadFinished(false)
            }
        },scope)
    }

    private fun loadFinished(moreData:Boolean){
        // Runs the UI updates on the UI thread after a delay of 500.
        uiThread(500) {
            showSuccess()
            mSmartRefreshLayout.finishRefresh(100)
            // An empty page or an error passes false, which puts the footer into its no-more-data
            // state.
            if (!moreData){
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
            }else{
                mSmartRefreshLayout.finishLoadMore(200)
            }
            // This check runs after the new items are added, so the empty state shows only when no
            // page has produced an item; for example, an empty page 2 keeps the page 1 items on
            // screen.
            if (libraryAdapter.itemCount == 0) showEmpty()
        }
    }

    public override fun getContentView(): Int {
        return R.layout.activity_learning_library
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is incremented before the request; for example, after page 1 the first
        // load-more asks for page 2.
        page++
        loadData(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page=1
        loadData(true)
        // Clears any earlier no-more-data footer so load-more works again; this runs before the
        // asynchronous response arrives.
        mSmartRefreshLayout.resetNoMoreData()
    }
}

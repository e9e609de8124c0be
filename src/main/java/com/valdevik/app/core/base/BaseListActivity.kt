/*
 * Base activity for a paged list screen that shows a RecyclerView inside a SmartRefreshLayout,
 * with subclasses supplying the adapter, the layout manager and loadData. initData starts the
 * first load, pull-to-refresh resets currentPage to 1 before reloading, and load-more advances
 * currentPage before loading. After each load, subclasses call loadFinished to close the
 * indicators and switch the load-state view. The open flags are read once in initView to attach or
 * disable the listeners.
 */
package com.valdevik.app.core.base

import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ColorUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.valdevik.app.core.R
import com.valdevik.app.core.extension.uiThread
import com.valdevik.app.core.widget.GridSpacingItemDecoration

import kotlinx.android.synthetic.main.fragment_base_list.*

import org.jetbrains.anko.backgroundColor

abstract class BaseListActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {

    override fun getContentView(): Any? {
        return R.layout.fragment_base_list
    }

    override fun initData() {
        loadData(true)
    }

    override fun initView() {

        // The registered callback reruns a first-page load, with refresh true, behind the loading
        // view.
        loadService = defaultLoadService().register(smartRefreshView) {
            showLoading()
            loadData(true)
        }

        // Runs before the flags are read and the adapter is attached, so changes a subclass makes
        // to the open flags here still take effect.
        initViewAfterView()

        if (openRefresh) {
            smartRefreshView.setOnRefreshListener(this)
        } else {
            smartRefreshView.setEnableRefresh(false)
        }

        if (openloadMore) {
            smartRefreshView.setOnLoadMoreListener(this)
        } else {
            smartRefreshView.setEnableLoadMore(false)
        }

        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = layoutManager()
        // With openLoading off, content appears after 100 ms without waiting for loadFinished.
        if (!openLoading) {
            uiThread(delayMillis = 100) {
                showSuccess()
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced first so loadData sees the next page number, e.g. 1 becomes 2 on
        // the first load-more.
        ++currentPage
        loadData(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        currentPage = 1
        loadData(true)
        // Clears the no-more-data state set by finishLoadMoreWithNoMoreData so load-more works
        // again after a refresh.
        smartRefreshView.resetNoMoreData()
    }

    protected abstract fun loadData(refresh: Boolean)

    /**
     * Shows the content after a short delay, closes the refresh/load-more state
     * and falls back to the empty view when openEmpty is set and the adapter has no items.
     */
    protected fun loadFinished(hasMore: Boolean = true) {
        uiThread(delayMillis = 500) {
            showSuccess()
            if (openRefresh) {
                smartRefreshView.finishRefresh(100)
            }
            if (openloadMore) {
                if (!hasMore) {
                    smartRefreshView.finishLoadMoreWithNoMoreData()
                } else {
                    smartRefreshView.finishLoadMore(200)
                }
            }
            // Checked after showSuccess in the same delayed block, so the empty view replaces the
            // content.
            if (openEmpty && mAdapter.itemCount == 0) {
                showEmpty()
            }
        }
    }

    protected abstract val mAdapter: RecyclerView.Adapter<*>

    protected abstract fun layoutManager(): RecyclerView.LayoutManager

    protected open fun initViewAfterView() {
    }


    /**
     * Guarded on the decoration count so repeated calls do not stack spacing.
     */
    fun set12ItemDecoration() {
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(GridSpacingItemDecoration(1, 10, true))
        }
    }

    protected val recyclerView
        get() = mRecyclerView

    protected val smartRefreshView
        get() = mSmartRefreshLayout

    protected val llFooter: LinearLayout
        get() = ll_footer

    protected val llHeader: LinearLayout
        get() = ll_head

    /**
     * One-based page index shared by onRefresh, onLoadMore and the subclass's loadData.
     */
    protected var currentPage = 1

    protected open var openLoading = true

    protected open var openRefresh = true

    protected open var openloadMore = true

    protected open var openEmpty = true


    fun setGrayBackground() {
        smartRefreshView.backgroundColor = ColorUtils.string2Int("#F2F2F7")//灰色背景
    }

    fun setWhiteBackground() {
        smartRefreshView.backgroundColor = ColorUtils.string2Int("#FFFFFF")//白色背景
    }
}

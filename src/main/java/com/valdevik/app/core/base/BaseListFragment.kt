/*
 * A paged list page. initView wraps the refresh layout in a status view, wires refresh and load
 * more according to the open flags, and sets the adapter, and then initData asks the subclass for
 * the first load. Subclasses fetch in loadData, replace or append rows in their adapter, and call
 * loadFinished, which closes the indicators and shows content or the empty view. currentPage is
 * the only paging state: refresh resets it to 1, and load more increments it before calling
 * loadData.
 */
package com.valdevik.app.core.base

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.valdevik.app.core.R
import com.valdevik.app.core.extension.uiThread
import com.valdevik.app.core.widget.GridSpacingItemDecoration
import kotlinx.android.synthetic.main.fragment_base_list.*
import org.jetbrains.anko.backgroundColor

/**
 * The fragment twin of [BaseListActivity]: a paged, refreshable list with a status view, plus
 * [llContain] for a header above the list.
 */
abstract class BaseListFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {

    override fun getLayoutId() = R.layout.fragment_base_list

    override fun initData() {
        // true marks a fresh load, as onRefresh also passes; only onLoadMore passes false.
        loadData(true)
    }

    override fun initView() {
        // The status view wraps smartRefreshView and starts in loading; retry shows loading and
        // calls loadData(true).
        loadService = defaultLoadService().register(smartRefreshView) {
            showLoading()
            loadData(true)
        }
        // Runs before the flags are read and the adapter is set, so a subclass can change the open
        // flags here or add a header into llContain.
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
        // The adapter and layout manager come from the subclass and must be ready by
        // onViewCreated.
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = layoutManager()
        // With openLoading false, the loading status is hidden 100 ms later, so the list shows
        // without waiting for loadFinished.
        if (!openLoading) {
            uiThread(delayMillis = 100) {
                showSuccess()
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page advances before the request, so loadData sees the next page: with page 3 shown,
        // it asks for page 4.
        ++currentPage
        loadData(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        currentPage = 1
        loadData(true)
        // Clears any earlier no-more-data state so that load more works again after a refresh.
        smartRefreshView.resetNoMoreData()
    }

    protected abstract fun loadData(refresh: Boolean)

    /** As in [BaseListActivity.loadFinished]. */
    protected fun loadFinished(hasMore: Boolean = true) {
        // Runs 500 ms later on the main thread; when the view was destroyed in the meantime,
        // everything is skipped, because the synthetic views would be missing.
        uiThread(delayMillis = 500) {
            if (view == null) return@uiThread
            showSuccess()
            if (openRefresh) {
                // finishRefresh(100) and finishLoadMore(200) close the indicators after those
                // delays in milliseconds.
                smartRefreshView.finishRefresh(100)
            }
            if (openloadMore) {
                if (!hasMore) {
                    // Shows the footer's no-more state and blocks further load more until
                    // onRefresh calls resetNoMoreData.
                    smartRefreshView.finishLoadMoreWithNoMoreData()
                } else {
                    smartRefreshView.finishLoadMore(200)
                }
            }
            // Checked after showSuccess, so a load that leaves the adapter at 0 items ends on the
            // empty view.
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
     * Adds the spacing only when the list has no decoration at all, so repeated calls, or a
     * decoration added elsewhere, leave it unchanged.
     */
    fun set12ItemDecoration() {
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(GridSpacingItemDecoration(1, 10, true))
        }
    }

    /**
     * These getters go through the synthetic view lookup, so they work only while the fragment's
     * view exists.
     */
    protected val recyclerView: RecyclerView
        get() = mRecyclerView

    protected val smartRefreshView
        get() = mSmartRefreshLayout

    protected val llFooter: LinearLayout
        get() = ll_footer

    protected val llHeader: LinearLayout
        get() = ll_head

    protected val llContain: LinearLayout
        get() = ll_contain

    protected var currentPage = 1

    /**
     * The flags are read in initView: openLoading false hides the status view right after setup,
     * openRefresh and openloadMore false disable those gestures, and openEmpty false keeps the
     * content shown when the adapter is empty.
     */
    protected open var openLoading = true

    protected open var openRefresh = true

    protected open var openloadMore = true

    protected open var openEmpty = true

    fun setGrayBackground() {
        smartRefreshView.backgroundColor = ColorUtils.string2Int("#F2F2F7")
    }

    fun setWhiteBackground() {
        smartRefreshView.backgroundColor = ColorUtils.string2Int("#FFFFFF")
    }
}

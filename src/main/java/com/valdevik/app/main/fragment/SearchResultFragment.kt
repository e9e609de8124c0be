/*
 * Builds a paged list of search hits for the keyword and type code passed in as arguments, fetched
 * through SearchApi. The base list fragment calls loadData with a refresh flag, which is handed to
 * searchCourses. That request uses the base class's currentPage, and its callback either replaces
 * or extends the adapter rows before reporting back through loadFinished.
 */
package com.valdevik.app.main.fragment

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevik.app.NetCallback
import com.valdevik.app.api.SearchApi
import com.valdevik.app.bean.CourseBean
import com.valdevik.app.bean.SearchBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseListFragment
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.main.adapter.SearchResultAdapter

/***
 * com.valdevik.app.main.fragment
 **/
class SearchResultFragment : BaseListFragment() {

    companion object {
        /**
         * The arguments bundle uses the keys type, type_code and key, and the lazy properties
         * below read those same keys back, so both sides must stay in step.
         */
        fun newInstance(type: String, type_code: String, key: String): SearchResultFragment {
            val searchResultFragment = SearchResultFragment()
            val bundle = bundleOf("type" to type,"type_code" to type_code, "key" to key)
            searchResultFragment.arguments = bundle
            return searchResultFragment
        }
    }

    /**
     * A missing argument becomes an empty string here rather than null.
     */
    private val type by lazy {
        arguments?.getString("type") ?: ""
    }
    private val typeCode by lazy {
        arguments?.getString("type_code") ?: ""
    }

    private val key by lazy {
        arguments?.getString("key") ?: ""
    }

    private val api by lazy { RetrofitClient.getInstance().create(SearchApi::class.java) }
    override val mAdapter = SearchResultAdapter()

    override fun initViewAfterView() {
        super.initViewAfterView()
        setGrayBackground()
        set12ItemDecoration()
    }

    override fun loadData(refresh: Boolean) {
        searchCourses(refresh)
    }

    private fun searchCourses(isRefresh: Boolean) {
        launchNet(api.searchVideoAsync(key, typeCode = typeCode, page = currentPage),
                object : NetCallback<List<CourseBean>>() {

            override fun onSuccess(result: List<CourseBean>) {
                // A refresh drops the old rows before this page is added; otherwise each page's
                // rows accumulate after the earlier ones.
                if (isRefresh) {
                    mAdapter.data.clear()
                }
                result.forEach {
                    mAdapter.addData(SearchBean(8, courseBean = it))
                }
                // Passes true only when this page returned at least one course, so a page of 0
                // courses passes false.
                loadFinished(result.isNotEmpty())
            }

        }, scope)
    }


    override fun layoutManager(): LinearLayoutManager {
        return LinearLayoutManager(mContext)
    }

}

/*
 * Lists exam papers linked to one course, requested page by page from VideoApi with courseId and
 * currentPage. Pull-to-refresh and the loading state are switched off, while load more stays as
 * the base class sets it. Each page's results are appended to RelevantPapersAdapter, and
 * loadFinished reports the outcome to the paging logic.
 */
package com.valdevik.app.main.fragment

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevik.app.NetCallback
import com.valdevik.app.api.VideoApi
import com.valdevik.app.bean.ExamListBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseListFragment
import com.valdevik.app.core.exception.RequestException
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.main.adapter.RelevantPapersAdapter

/**
 * @description 相关试卷
 */
class RelevantPapersFragment : BaseListFragment() {

    companion object {
        fun newInstance(courseId: String): RelevantPapersFragment {
            return RelevantPapersFragment().apply {
                arguments = bundleOf("courseId" to courseId)
            }
        }

    }

    /**
     * Because openloadMore is not overridden here, paging follows the BaseListFragment default.
     */
    override var openRefresh = false

    override var openLoading = false


    private val courseId by lazy {
        arguments?.getString("courseId") ?: ""
    }

    private val api by lazy { RetrofitClient.getInstance().create(VideoApi::class.java) }


    override fun initViewAfterView() {
        super.initViewAfterView()
        set12ItemDecoration()
        setWhiteBackground()
    }

    /**
     * The list is never cleared here, so each call appends the page it gets after the rows already
     * shown.
     */
    override fun loadData(refresh: Boolean) {
        launchNet(call = api.relevantPapersAsync(courseId, currentPage),
            success = object : NetCallback<List<ExamListBean>>(false) {
                override fun onSuccess(result: List<ExamListBean>) {
                    // An empty page adds nothing but still reports success, so the base class can
                    // stop paging.
                    if (result.isNotEmpty()) {
                        mAdapter.addData(result)
                    }
                    loadFinished(true)
                }
                override fun onError(error: RequestException) {
                    super.onError(error)
                    loadFinished(false)
                }
            }, scope = scope)
    }

    override val mAdapter = RelevantPapersAdapter()

    override fun layoutManager() = LinearLayoutManager(mContext)
}

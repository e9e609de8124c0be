/*
 * Loads exam progress records one page per request for the type given at creation and feeds them
 * to the record adapter. A refresh replaces the list, while a load-more appends to it. The base
 * list fragment supplies currentPage and scope, and loadFinished tells it whether another page may
 * follow.
 */
package com.valdevik.app.main.fragment

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevik.app.NetCallback
import com.valdevik.app.api.LearningProgressApi
import com.valdevik.app.bean.LearningProgressBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseListFragment
import com.valdevik.app.core.exception.RequestException
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.main.adapter.LearningExamRecordAdapter

/** Exam records; type "0" unfinished, "1" finished. */
class ExamListFragment : BaseListFragment() {

    companion object {
        /**
         * The type travels in the arguments bundle, so it survives recreation of the fragment; a
         * missing argument reads as an empty string.
         */
        fun newInstance(type: String) = ExamListFragment().apply { arguments = bundleOf("type" to type) }
    }

    private val type by lazy { arguments?.getString("type") ?: "" }
    private val api by lazy { RetrofitClient.getInstance().create(LearningProgressApi::class.java) }

    override val mAdapter = LearningExamRecordAdapter()

    override fun layoutManager() = LinearLayoutManager(mContext)

    override fun loadData(refresh: Boolean) {
        launchNet(api.getExamProgress(page = currentPage, typeCode = type), object : NetCallback<List<LearningProgressBean>>() {
            override fun onSuccess(data: List<LearningProgressBean>) {
                if (refresh) mAdapter.setList(data) else mAdapter.addData(data)
                // A full page of 20 means more may follow. For example, 20 rows keep load-more
                // enabled, while 7 rows end the list.
                loadFinished(data.size >= 20)
            }

            override fun onError(e: RequestException) {
                super.onError(e)
                // A failed request ends loading and reports that no further page is available.
                loadFinished(false)
            }
        }, scope)
    }
}

/*
 * Lists the courseware files of one course, loaded once from VideoApi by courseId. Refresh, load
 * more and the loading state are switched off, so one request fills the whole list. Each returned
 * item is split into a PDF row and a PPT row before it is handed to PDFAdapter.
 */
package com.valdevik.app.main.fragment

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevik.app.NetCallback
import com.valdevik.app.api.VideoApi
import com.valdevik.app.bean.PDFBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseListFragment
import com.valdevik.app.core.exception.RequestException
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.main.adapter.PDFAdapter

/**
 * @description 课件
 */
class PdfFragment : BaseListFragment() {

    companion object {
        fun newInstance(courseId: String): PdfFragment {
            return PdfFragment().apply {
                arguments = bundleOf("courseId" to courseId)
            }
        }

    }

    /**
     * With refresh and load more off, loadData is not expected to run more than once per screen.
     */
    override var openRefresh = false

    override var openloadMore = false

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

    override fun loadData(refresh: Boolean) {
        launchNet( call = api.pdfAsync(courseId),
            success = object : NetCallback<List<PDFBean>>() {
                override fun onSuccess(result: List<PDFBean>) {
                    if (refresh) {
                        mAdapter.data.clear()
                    }
                    // Each result adds two rows, one with only the PDF fields and one with only
                    // the PPT fields, so three results give six rows.
                    result.forEach {
                        mAdapter.addData(PDFBean(it.cpdf_url,"",it.pdf_name,""))
                        mAdapter.addData(PDFBean("",it.cwppt_url,"",it.ppt_name))
                    }
                    // Success calls showSuccess rather than loadFinished, since there is no paging
                    // state to report.
                    showSuccess()
                }
                override fun onError(error: RequestException) {
                    super.onError(error)
                    loadFinished(false)
                }
            }, scope = scope)
    }

    override val mAdapter = PDFAdapter()

    override fun layoutManager() = LinearLayoutManager(context)
}

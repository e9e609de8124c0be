/*
 * Lists the courses of one speaker, page by page, in the base list fragment, with a 1f divider
 * between rows. The speaker code comes from the arguments set by newInstance. Each loadData call
 * fetches the base class's currentPage from HomeApi, then clears or extends the adapter data and
 * calls loadFinished.
 */
package com.valdevik.app.main.fragment

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevik.app.NetCallback
import com.valdevik.app.addDivider
import com.valdevik.app.api.HomeApi
import com.valdevik.app.bean.CourseBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseListFragment
import com.valdevik.app.core.exception.RequestException
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.main.adapter.CourseListAdapter

/***
 * com.valdevik.app.main.fragment
 **/
class TeacherCourseFragment : BaseListFragment() {

    companion object {
        fun newInstance(speakerCode: String): TeacherCourseFragment {
            val fragment = TeacherCourseFragment()
            val bundle = bundleOf("speakerCode" to speakerCode)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Overrides the base class flag, setting it to false for this list.
     */
    override var openLoading: Boolean = false
    private val speakerCode by lazy {
        arguments?.getString("speakerCode")
    }

    private val courseId by lazy {
        arguments?.getString("courseId") ?: ""
    }
    private val api by lazy { RetrofitClient.getInstance().create(HomeApi::class.java) }
    override val mAdapter = CourseListAdapter()

    override fun initViewAfterView() {
        super.initViewAfterView()
        recyclerView.addDivider(mContext, 1f)
    }

    override fun loadData(refresh: Boolean) {

        // A missing speakerCode argument is sent as an empty string rather than null.
        launchNet(api.getMainCourseAsync( currentPage,
                speaker_code = speakerCode ?: ""), object : NetCallback<List<CourseBean>>(false) {

            override fun onSuccess(result: List<CourseBean>) {

                if (refresh) {
                    mAdapter.data.clear()
                }
                mAdapter.addData(result)
                // Success always passes true, even when the page is empty, unlike the failure path
                // below.
                loadFinished(true)
            }

            override fun onError(e: RequestException) {
                // The base error handling runs first, and then loadFinished(false) is called for
                // this request.
                super.onError(e)
                loadFinished(false)
            }

        }, scope)
    }


    override fun layoutManager(): LinearLayoutManager {
        return LinearLayoutManager(mContext)
    }

}

/*
 * Shows one page of course learning progress, filtered by the typeCode argument and loaded from
 * LearningProgressApi. The list base class drives paging: loadData requests currentPage, and
 * loadFinished reports success or failure back to it. A progress event on the bus resets paging
 * and reloads, so progress changes made elsewhere appear here without user action.
 */
package com.valdevik.app.main.fragment

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.valdevik.app.NetCallback
import com.valdevik.app.api.LearningProgressApi
import com.valdevik.app.bean.EventProgressBean
import com.valdevik.app.bean.LearningProgressBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseListFragment
import com.valdevik.app.core.exception.RequestException
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.main.adapter.LearningVideoRecordAdapter
import com.valdevik.gongguanjt.R
import org.jetbrains.anko.backgroundColor

/**
 * @description  历史视频记录页面
 */
class LearningVideoRecordFragment : BaseListFragment() {

    companion object {
        /**
         * typeCode is the filter sent to the server; LearningRecordFragment passes "0" or "1".
         */
        fun newInstance(typeCode: String) = LearningVideoRecordFragment().apply { arguments = bundleOf("typeCode" to typeCode) }
    }

    /**
     * 课程历史记录列表 type
     */
    private val typeCode by lazy {
        // A missing argument becomes an empty filter string.
        arguments?.getString("typeCode") ?: ""
    }


    private val api by lazy { RetrofitClient.getInstance().create(LearningProgressApi::class.java) }

    override fun initViewAfterView() {
        super.initViewAfterView()
        this.smartRefreshView.backgroundColor = ColorUtils.getColor(R.color.transparent)
        set12ItemDecoration()
    }

    /**
     * On refresh the old rows are cleared before the page is appended, so for example a refresh on
     * page 1 replaces the list, while a load-more call for page 2 adds its rows after page 1.
     */
    override fun loadData(refresh: Boolean) {
        launchNet( call = api.getCourseProgress(page = currentPage, typeCode = typeCode),
            success = object : NetCallback<List<LearningProgressBean>>() {
                override fun onSuccess(result: List<LearningProgressBean>) {
                    if (refresh) {
                        mAdapter.data.clear()
                    }
                    mAdapter.addData(result)
                    loadFinished(true)
                }
                override fun onError(error: RequestException) {
                    super.onError(error)
                    loadFinished(false)
                }
            }, scope = scope)
    }

    override fun setListener() {
        // Every EventProgressBean event, whatever its content, sets the page back to 1 and reruns
        // initData; the subscription is registered under this fragment.
        Bus.bus.ofType(EventProgressBean::class.java).subscribe {
            currentPage = 1
            initData()
        }.registerInBus(this)
    }

    override val mAdapter = LearningVideoRecordAdapter()

    override fun layoutManager() = LinearLayoutManager(mContext)
}

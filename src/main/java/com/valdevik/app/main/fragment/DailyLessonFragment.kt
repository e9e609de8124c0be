/*
 * Shows a two-column grid of daily lessons fetched with getEveryListAsync for currentPage.
 * Load-more is off. A refresh clears the adapter before adding results, while an empty result
 * leaves it unchanged. Tapping a lesson marks it selected in the adapter and sends that CourseBean
 * on the RxBus.
 */
package com.valdevik.app.main.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.eightbitlab.rxbus.Bus
import com.valdevik.app.NetCallback
import com.valdevik.app.bean.CourseBean
import com.valdevik.app.api.VideoApi
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseListFragment
import com.valdevik.app.core.exception.RequestException
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.core.widget.GridSpacingItemDecoration
import com.valdevik.app.main.adapter.DailyLessonAdapter

//每日一课（Grid布局）
class DailyLessonFragment : BaseListFragment() {

    companion object Factory {
        fun newInstance(): DailyLessonFragment {
            return DailyLessonFragment()
        }
    }


    private val api by lazy {
        RetrofitClient.getInstance().create(VideoApi::class.java)
    }

    override var openloadMore: Boolean = false


    override fun initViewAfterView() {
        super.initViewAfterView()
        setGrayBackground()
        // The span count of 2 must match the GridLayoutManager returned by layoutManager.
        recyclerView.addItemDecoration(GridSpacingItemDecoration(2, 10, true))
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.setSelectedPosition(position)
            // Sends the CourseBean object itself, so bus subscribers pick it out by that type.
            Bus.send(mAdapter.data[position])
        }
    }

    override fun loadData(refresh: Boolean) {
        launchNet(api.getEveryListAsync(currentPage), object : NetCallback<List<CourseBean>>(false) {
            override fun onSuccess(result: List<CourseBean>) {
                if (refresh) {
                    mAdapter.data.clear()
                }
                if (result.isNotEmpty()) {
                    mAdapter.addData(result)
                }
                loadFinished(true)
            }

            // The base handler runs first, then loadFinished(false) ends the load in its failed
            // state.
            override fun onError(e: RequestException) {
                super.onError(e)
                loadFinished(false)
            }
        }, scope)
    }

    override val mAdapter: DailyLessonAdapter = DailyLessonAdapter()

    override fun layoutManager(): GridLayoutManager {
        return GridLayoutManager(mContext, 2)
    }
}

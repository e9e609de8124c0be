/*
 * Lists the videos of one course under a header that shows a random banner image. The course is
 * chosen by whoever sends a CourseXlEventBean on the RxBus. Refresh, load-more and the loading
 * state are turned off and loadData does nothing. Instead, the bus subscription set up in
 * initViewAfterView calls requestVideos, whose success handler stores the whole response, replaces
 * the adapter data and sets the header title. A tapped row opens XlVideoActivity with that stored
 * response and the row position.
 */
package com.valdevik.app.main.fragment

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.valdevik.app.NetCallback
import com.valdevik.app.bean.CourseXlEventBean
import com.valdevik.app.bean.ZxkVideoBean
import com.valdevik.app.api.VideoApi
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseListFragment
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.core.utils.StatusBarUtil
import com.valdevik.app.main.activity.XlVideoActivity
import com.valdevik.app.main.adapter.CourseXlAdapter
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.head_course_xl.view.*
import kotlin.random.Random

class CourseXlFragment : BaseListFragment() {
    override fun loadData(refresh: Boolean) {
        // the list is filled when a CourseXlEventBean arrives on the bus
    }

    /**
     * Last successful studyClassListAsync response. It stays null until one arrives, and item
     * clicks are ignored while it is null.
     */
    private var selectedVideo: ZxkVideoBean? = null
    override var openRefresh: Boolean = false
    override var openloadMore: Boolean = false
    override var openLoading: Boolean = false
    private val mVideoApi by lazy {
        RetrofitClient.getInstance().create(VideoApi::class.java)
    }

    private val bannerList = arrayListOf(
            R.mipmap.zxk1, R.mipmap.zxk2, R.mipmap.zxk3, R.mipmap.zxk4, R.mipmap.zxk5
            , R.mipmap.zxk6, R.mipmap.zxk7, R.mipmap.zxk8, R.mipmap.zxk9, R.mipmap.zxk10
    )

    override val mAdapter: CourseXlAdapter = CourseXlAdapter()

    private val headView by lazy {
        View.inflate(mContext, R.layout.head_course_xl, null)
    }

    override fun initViewAfterView() {
        super.initViewAfterView()

        // One of the bannerList images, picked at random.
        headView.root.setBackgroundResource(bannerList[Random.nextInt(bannerList.size)])
        // The header goes into llContain rather than into the adapter, so click positions index
        // result.list directly.
        llContain.addView(headView)
        StatusBarUtil.setPaddingSmart(mContext, headView.root)

        // registerInBus(this) groups the subscription under this fragment so it can be disposed
        // with the fragment's other bus subscriptions. Events whose course_id is null or empty
        // trigger no request.
        Bus.bus.ofType(CourseXlEventBean::class.java).subscribe {
            if (!TextUtils.isEmpty(it.course_id)) {
                LogUtils.e("收到的id：" + it.course_id)
                requestVideos(it.course_id)
            }

        }.registerInBus(this)


        mAdapter.setOnItemClickListener { _, _, position ->
            if (selectedVideo != null) {
                // Passes the whole response plus the tapped index, so the activity can start from
                // that video within result.list.
                XlVideoActivity.start(mContext, selectedVideo!!, position)
            }
        }


    }

    override fun layoutManager(): LinearLayoutManager {
        return LinearLayoutManager(mContext)
    }


    private fun requestVideos(courseId: String) {
        launchNet(mVideoApi.studyClassListAsync(courseId), object : NetCallback<ZxkVideoBean>(false) {
            override fun onSuccess(result: ZxkVideoBean) {
                selectedVideo = result
                // Clearing before addData makes each response replace the list rather than append
                // to it.
                mAdapter.data.clear()
                headView.tv_type_title.text = result.title
                mAdapter.addData(result.list)
                showSuccess()
            }
        }, scope)
    }


}

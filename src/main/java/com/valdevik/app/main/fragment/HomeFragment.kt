/*
 * Builds the home screen: a header view (banner carousel, two theme images and a grid of
 * navigation shortcuts) sits above a list adapter, and the list is filled by network requests. The
 * first load and each pull-to-refresh clear the list and start two independent loads. The banner
 * load fills the carousel and the themes list that the two theme click listeners read. The list
 * load is a chain: theme rows (type 4), then one teacher row (type 3), then course rows (type 5).
 * Each step starts only when the previous one succeeds, so the rows keep that order; any failure
 * stops the chain and shows the empty state.
 */
package com.valdevik.app.main.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.valdevik.app.ImageLoader
import com.valdevik.app.NetCallback
import com.valdevik.app.api.HomeApi
import com.valdevik.app.bean.BannerBean
import com.valdevik.app.bean.ConfigBean
import com.valdevik.app.bean.HomeBean
import com.valdevik.app.bean.HomeCourseBean
import com.valdevik.app.bean.HomeKongBean
import com.valdevik.app.bean.TeacherBean
import com.valdevik.app.bean.ThemeBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseFragment
import com.valdevik.app.core.exception.RequestException
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.core.utils.StatusBarUtil
import com.valdevik.app.main.activity.CollectionActivity
import com.valdevik.app.main.activity.DailyLessonActivity
import com.valdevik.app.main.activity.DailyPracticeActivity
import com.valdevik.app.main.activity.DataRetrievalActivity
import com.valdevik.app.main.activity.ErrorExamNumActivity
import com.valdevik.app.main.activity.ErrorQuestionActivity
import com.valdevik.app.main.activity.SearchActivity
import com.valdevik.app.main.activity.StudyPlanActivity
import com.valdevik.app.main.activity.TeacherListActivity
import com.valdevik.app.main.activity.ThemeActivity
import com.valdevik.app.main.activity.ZclxActivity
import com.valdevik.app.main.activity.ZtjsActivity
import com.valdevik.app.main.adapter.HomeAdapter
import com.valdevik.app.main.adapter.HomeBannerAdapter
import com.valdevik.app.main.adapter.NavAdapter
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.fragment_home.*
import kotlinx.android.synthetic.main.head_home.view.*
import org.jetbrains.anko.startActivity

class HomeFragment : BaseFragment() {
    /**
     * Created lazily, so the Retrofit service is built on the first request.
     */
    private val homeApi by lazy { RetrofitClient.getInstance().create(HomeApi::class.java) }

    /**
     * Inflated once with no parent and reused on every refresh, so the setup in initHeadView is
     * not repeated.
     */
    private val headView by lazy { View.inflate(mContext, R.layout.head_home, null) }

    private val banners = arrayListOf<BannerBean>()

    /**
     * Holds the home_topic entries from the banner response; the theme click listeners read index
     * 0 and 1 from it.
     */
    private val themes = arrayListOf<BannerBean>()

    private val adapter = HomeAdapter()

    /**
     * Each entry holds a label, an icon and the activity it opens; list order is grid order, so
     * these ten items fill two rows of the five-column grid.
     */
    private val navItems = arrayListOf(
        HomeKongBean("每日一课", R.mipmap.home_mryk, DailyLessonActivity::class.java),
        HomeKongBean("综合自测", R.mipmap.home_xxzc, ZclxActivity::class.java),
        HomeKongBean("专题竞赛", R.mipmap.home_ztjs, ZtjsActivity::class.java),
        HomeKongBean("每日一题", R.mipmap.home_mryt, DailyPracticeActivity::class.java),
        HomeKongBean("错题记录", R.mipmap.home_ctjl, ErrorQuestionActivity::class.java),
        HomeKongBean("错题组卷", R.mipmap.home_ctzj, ErrorExamNumActivity::class.java),
        HomeKongBean("资源检索", R.mipmap.home_search, DataRetrievalActivity::class.java),
        HomeKongBean("专家导航", R.mipmap.home_msdh, TeacherListActivity::class.java),
        HomeKongBean("学习计划", R.mipmap.home_plan, StudyPlanActivity::class.java),
        HomeKongBean("我的收藏", R.mipmap.home_collect, CollectionActivity::class.java)
    )

    private val navAdapter = NavAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun hasToolbar(): Boolean = false

    /**
     * The header is configured before it is added to the adapter; load-more is turned off, and
     * refresh reruns initData.
     */
    override fun initView() {
        StatusBarUtil.setPaddingSmart(mContext, ll_top)
        registerLoadingLoadsir(mSmartRefreshLayout)
        initHeadView()
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.adapter = adapter
        adapter.addHeaderView(headView)
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setOnRefreshListener {
            initData()
        }
    }

    /**
     * Clearing first lets the chained callbacks append a fresh set of sections instead of adding
     * to the old one.
     */
    override fun initData() {
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        loadBanners()
        loadThemes()
    }

    override fun setListener() {
        ll_top.setOnClickListener {
            requireActivity().startActivity<SearchActivity>()
        }
        // Uses the first entry filled by loadBanners when the response had a non-empty home_topic.
        headView.theme_1.setOnClickListener {
            ThemeActivity.start(mContext, themes[0].topic_name, themes[0].banner_title, themes[0].banner_content_url)
        }
        headView.theme_2.setOnClickListener {
            ThemeActivity.start(mContext, themes[1].topic_name, themes[1].banner_title, themes[1].banner_content_url)
        }
    }

    // 初始化头部分类
    private fun initHeadView() {
        // The banner is tied to the fragment lifecycle, and create() is called last, after the
        // adapter and indicator are set.
        headView.banner.apply {
            setAdapter(HomeBannerAdapter())
            setLifecycleRegistry(lifecycle)
            setIndicatorSliderGap(ConvertUtils.dp2px(10F))
            setIndicatorSliderColor(
                ColorUtils.getColor(R.color.white),
                ColorUtils.getColor(R.color.colorMain)
            )
            create()
        }

        // 分类
        navAdapter.addData(navItems)
        headView.rvHomeKong.layoutManager = GridLayoutManager(mContext, 5)
        headView.rvHomeKong.adapter = navAdapter
    }

    // 获取banner
    private fun loadBanners() {
        // Banners are replaced as a whole. The topic part returns early on a null or empty
        // home_topic, which keeps the previous themes and image visibility.
        launchNet(this, request = homeApi.getBannerAsync(), netCallback = object : NetCallback<ConfigBean>() {
            override fun onSuccess(result: ConfigBean) {
                banners.clear()
                banners.addAll(result.data)
                headView.banner.refreshData(banners)
                //主题
                val topics = result.home_topic ?: return
                if (topics.isEmpty()) return
                themes.clear()
                themes.addAll(result.home_topic)
                if (themes.size >= 1) {
                    headView.theme_1.visibility = View.VISIBLE
                    ImageLoader.loadImage(headView.theme_1, "https://app-host.example/mobile/" + themes[0].banner_url)
                }
                // With one topic theme_2 is hidden; with three topics only the first two are shown
                // and the third is unused.
                if (themes.size >= 2) {
                    headView.theme_2.visibility = View.VISIBLE
                    ImageLoader.loadImage(headView.theme_2, "https://app-host.example/mobile/" + themes[1].banner_url)
                } else {
                    headView.theme_2.visibility = View.GONE
                }
            }
        }, scope = scope)
    }

    private fun loadThemes() {
        // Each result becomes a type-4 row with a 1-based num, for example 1 to 4; teachers are
        // requested only after this succeeds.
        launchNet(this, request = homeApi.getHomeThemeDataAsync(4), netCallback = object : NetCallback<List<ThemeBean>>() {
            override fun onSuccess(result: List<ThemeBean>) {
                result.forEachIndexed { index, themeBean ->
                    themeBean.num = index + 1
                    adapter.addData(HomeBean(4, null, themeBean, null, null))
                }
                loadTeachers()
            }

            // Ending the refresh here matters because the later steps, which would otherwise end
            // it, never run.
            override fun onError(e: RequestException) {
                super.onError(e)
                mSmartRefreshLayout.finishRefresh(100)
                showEmpty()
            }
        }, scope)
    }

    // 获取名师
    private fun loadTeachers() {
        launchNet(this, request = homeApi.homeTeacherAsync(), netCallback = object : NetCallback<List<TeacherBean>>() {
            override fun onSuccess(result: List<TeacherBean>) {
                // The whole teacher list becomes one type-4-following row of type 3, placed after
                // the theme rows.
                adapter.addData(HomeBean(3, null, null, result, null))
                loadCourses()
            }

            // Stops the chain before courses, so the list keeps the theme and any earlier rows but
            // shows the empty state.
            override fun onError(e: RequestException) {
                mSmartRefreshLayout.finishRefresh(100)
                showEmpty()
            }
        }, scope)
    }

    // 获取课程
    private fun loadCourses() {
        launchNet(this, request = homeApi.homeCourseAsync(4), netCallback = object : NetCallback<List<HomeCourseBean>>() {
            override fun onSuccess(result: List<HomeCourseBean>) {
                // For example, two courses get num 1 and 2 and are appended as type-5 rows after
                // the teacher row.
                result.forEachIndexed { index, homeCourseBean ->
                    LogUtils.e(homeCourseBean.courselist.size)
                    homeCourseBean.num = index + 1
                    adapter.addData(HomeBean(5, null, null, null, homeCourseBean))
                }
                // This is the only place that shows the success state, so it needs all three
                // chained requests to succeed.
                mSmartRefreshLayout.finishRefresh(100)
                showSuccess()
            }

            override fun onError(e: RequestException) {
                mSmartRefreshLayout.finishRefresh(100)
                showEmpty()
            }
        }, scope)
    }
}

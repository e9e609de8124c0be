/*
 * Shows the summary of one exam, named by the examId extra, before the user starts it. From here
 * the user can open ExamActivity in one of two modes or toggle the collected mark. The detail
 * request fills the views and keeps its result in exam. The icon handler and both collect calls
 * read and write that object's is_collection, so the icon and the stored flag stay in step.
 */
package com.valdevik.app.main.activity.exam

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.valdevik.app.AppContext
import com.valdevik.app.NetCallback
import com.valdevik.app.api.ExamApi
import com.valdevik.app.bean.ExamListBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseActivity
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.core.glide.GlideApp
import com.valdevik.app.core.glide.GlideRoundTransform
import com.valdevik.app.core.utils.StatusBarUtil
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.activity_prepare_test_activity.*

class PrepareExamActivity : BaseActivity() {
    // Stays null until the detail request succeeds with a non-empty list, and until then taps on
    // the collect icon do nothing. After that it holds the first entry and is the only source of
    // the collected state.
    private var exam: ExamListBean? = null
    // A missing extra becomes an empty string, which both initView and initData treat as a missing
    // exam and finish on.
    private val examId  by lazy {
        intent.getStringExtra("examId") ?: ""
    }
    private val api by lazy {
        RetrofitClient.getInstance().create(ExamApi::class.java)
    }

    override fun initData() {
        // Returning right after finish means no request is made, so an empty id never reaches the
        // API.
        if (TextUtils.isEmpty(examId)) {
            ToastUtils.showShort("试卷不存在")
            finish()
            return
        }
        val dialog = dialog("加载中")
        launchNet(api.getExamDetailsAsync(examId), object :
            NetCallback<List<ExamListBean>>(dialog = dialog) {
            override fun onSuccess(list: List<ExamListBean>) {
                // Only the first entry is shown, and an empty list shows nothing. The dialog closes
                // once the request ends, whatever its outcome.
                val data: ExamListBean=list.firstOrNull() ?: return
                tv_type_title.text = data.exam_name
                tv_exam_classfication.text = String.format(getString(R.string.in_subjects), data.type_name)
                tv_exam_type.text = String.format("试卷类型：%s", data.exam_stylename)
                tv_exam_date.text = String.format(getString(R.string.updated_date), data.exam_date)
                tv_exam_tx.text = String.format("包含题型：%s", data.get_topic)
                tv_exam_time.text = String.format("建议答题时长：%s分钟", data.time_limit)
                // Only 0 counts as not collected. Any other value shows the red icon, not just 1.
                if (data.is_collection == 0) {
                    img_collect.setImageResource(R.mipmap.ic_collect_exam_gray)
                } else {
                    img_collect.setImageResource(R.mipmap.ic_collect_exam_red)
                }
                exam = data
                // The content area is made visible only here, so it stays hidden when the request
                // fails or returns an empty list.
                ll_content.visible()
            }
        }, scope)
    }


    override fun getContentView(): Int = R.layout.activity_prepare_test_activity

    override fun initView() {
        if (TextUtils.isEmpty(examId)) {
            ToastUtils.showShort("试卷不存在")
            finish()
            return
        }
        StatusBarUtil.setPaddingSmart(activity, rl_top)
        GlideApp
                .with(AppContext.getInstance())
                .load(R.mipmap.start_exam)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .dontAnimate()
                .transform(CenterCrop(), GlideRoundTransform(90))
                .into(img_bg)
    }

    override fun setListener() {
        iv_back.setOnClickListener { finish() }
        // tv_start and tv_practice_mode both open ExamActivity with mode 0, and only tv_exam_mode
        // passes 1.
        tv_start.setOnClickListener {
            ExamActivity.start(activity, examId, 0)
        }
        tv_practice_mode.setOnClickListener {
            ExamActivity.start(activity, examId, 0)
        }
        tv_exam_mode.setOnClickListener {
            ExamActivity.start(activity, examId, 1)
        }
        img_collect.setOnClickListener {
            if (exam == null) return@setOnClickListener
            // The branch rests on the locally stored flag, not on a fresh server read, so it
            // relies on the success handlers below to keep that flag current.
            if (exam?.is_collection == 0) {
                collectExam()
            } else {
                uncollectExam()
            }
        }
    }

    private fun collectExam() {

        launchNet(api.collectExam(examId), object : NetCallback<String>(dialog = dialog("收藏中")) {
            override fun onSuccess(result: String) {
                // The stored flag and the icon change only after the request succeeds, so a failed
                // request leaves both as they were.
                exam?.is_collection =1
                img_collect.setImageResource(R.mipmap.ic_collect_exam_red)
                ToastUtils.showShort("收藏成功")
            }
        }, scope)
    }

    private fun uncollectExam() {
        launchNet(api.collectExam(examId), object : NetCallback<String>(dialog = dialog("取消收藏")) {
            override fun onSuccess(result: String) {
                // On success this sets the stored flag back to 0 and the grey icon, so the next
                // tap takes the collectExam branch.
                exam?.is_collection =0
                img_collect.setImageResource(R.mipmap.ic_collect_exam_gray)
                ToastUtils.showShort("取消成功")
            }
        }, scope)
    }

    companion object {
        fun start(context: Context, id: String) {
            val intent = Intent(context, PrepareExamActivity::class.java)
            intent.putExtra("examId", id)
            context.startActivity(intent)
        }
    }
}

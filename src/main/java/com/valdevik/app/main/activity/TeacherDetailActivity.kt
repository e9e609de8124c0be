/*
 * Shows one teacher in two tabs, an introduction and their courses, both keyed by the speaker
 * code. start stores the code under the speakerCode extra. initView reads the same key back, uses
 * an empty string when it is absent, and hands the code to each tab fragment.
 */
package com.valdevik.app.main.activity

import android.content.Context
import android.content.Intent
import com.valdevik.app.core.base.BaseActivity
import com.valdevik.app.core.base.CommonPagerAdapter
import com.valdevik.app.main.fragment.TeacherCourseFragment
import com.valdevik.app.main.fragment.TeacherInfoFragment
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.activity_teacher_detail.*

class TeacherDetailActivity : BaseActivity() {

    companion object {
        fun start(context: Context, speakerCode: String) {
            context.startActivity(Intent(context, TeacherDetailActivity::class.java).putExtra("speakerCode", speakerCode))
        }
    }

    override fun getContentView(): Int = R.layout.activity_teacher_detail

    override fun hasToolbar(): Boolean = true

    override fun initView() {
        setToolbar("专家详情", true)
        val code = intent.getStringExtra("speakerCode") ?: ""
        // Tabs appear in the order they are added, each titled by the second argument of addData.
        // setupWithViewPager then mirrors those titles in the tab bar.
        mViewPager.adapter = CommonPagerAdapter(supportFragmentManager)
            .addData(TeacherInfoFragment.newInstance(code), "专家简介")
            .addData(TeacherCourseFragment.newInstance(code), "主讲课程")
        xTabLayout.setupWithViewPager(mViewPager)
    }
}

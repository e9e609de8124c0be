/*
 * Shows a two-page history screen whose pages depend on the "type" argument: type 1 shows
 * in-progress and finished course lists, and any other value shows unfinished and finished exam
 * papers. Both pages are added to a pager adapter before the tab layout is bound to the pager. Two
 * label views, view1 and view2, mirror the pages, and the page-change listener swaps their
 * background and text colour so the label for the selected page is highlighted.
 */
package com.valdevik.app.main.fragment

import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ColorUtils
import com.valdevik.app.core.base.BaseFragment
import com.valdevik.app.core.base.CommonPagerAdapter
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.fragment_learn_record.*

/**
 * @Title LearningRecordFragment.kt
 * @Package com.valdevik.app.main.fragment
 * @Description 历史记录主页
 */
class LearningRecordFragment : BaseFragment(){

    companion object {
        /**
         * type :1 课程历史记录    0考试历史记录
         */
        fun newInstance(type: Int): LearningRecordFragment {
            // Use this factory so the type travels in the arguments bundle and is restored when
            // the fragment is recreated.
            val fragment = LearningRecordFragment()
            fragment.arguments = bundleOf("type" to type)
            return fragment
        }

    }

    private val type by lazy {
        // Missing arguments fall back to 0, which selects the exam branch in initView.
        arguments?.getInt("type", 0) ?: 0
    }

    override fun getLayoutId() = R.layout.fragment_learn_record

    private val mAdapter by lazy { CommonPagerAdapter(childFragmentManager) }

    override fun initView() {
        // The adapter is attached first, and pages are added with one notifyDataSetChanged after
        // both addData calls.
        mViewPager.adapter = mAdapter
        if (type == 1){
            //学习历史
            mAdapter.addData(LearningVideoRecordFragment.newInstance("0"), "学习中的课程")
                .addData(LearningVideoRecordFragment.newInstance("1"), "已完成的课程").notifyDataSetChanged()
            view1.text = "学习中的课程"
            view2.text = "已完成的课程"

        }else{
            mAdapter.addData(ExamListFragment.newInstance("0"), "未答完的试卷")
                .addData(ExamListFragment.newInstance("1"), "已答完的试卷").notifyDataSetChanged()
            view1.text = "未答完的试卷"
            view2.text = "已答完的试卷"
        }
        // Binding after the pages are added lets the tab layout take its two tabs and titles from
        // the adapter.
        xTabLayout.setupWithViewPager(mViewPager)
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // This runs only when the selected page changes, so the labels' look before any swipe
            // comes from the layout.
            override fun onPageSelected(position: Int) {
                // highlight the label of the selected page
                if (position == 0) {
                    view1.setBackgroundResource(R.drawable.corners_10_main)
                    view2.setBackgroundResource(R.drawable.corners_10_line)
                    view1.setTextColor(ColorUtils.getColor(R.color.white))
                    view2.setTextColor(ColorUtils.getColor(R.color.black))
                } else {
                    view2.setBackgroundResource(R.drawable.corners_10_main)
                    view1.setBackgroundResource(R.drawable.corners_10_line)
                    view1.setTextColor(ColorUtils.getColor(R.color.black))
                    view2.setTextColor(ColorUtils.getColor(R.color.white))
                }
            }
        })
    }

}

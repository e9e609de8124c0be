/*
 * Shows course records, exam records and notes as three ViewPager pages linked to the tab bar. The
 * two record pages are LearningRecordFragment with arguments 1 and 0. The add button opens
 * EditNotesActivity in add mode. NotesFragment reloads from page 1 on every resume, so the notes
 * page reflects any changes when the user returns.
 */
package com.valdevik.app.main.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevik.app.NetCallback
import com.valdevik.app.api.MineApi
import com.valdevik.app.bean.LearningNotesBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseActivity
import com.valdevik.app.core.base.BaseListFragment
import com.valdevik.app.core.base.CommonPagerAdapter
import com.valdevik.app.core.exception.RequestException
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.main.adapter.LearningNotesAdapter
import com.valdevik.app.main.fragment.LearningRecordFragment
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.activity_my_learning.*

class MyLearningActivity : BaseActivity() {

    override fun getContentView() = R.layout.activity_my_learning

    override fun hasToolbar() = true

    override fun initView() {
        setToolbar("学习记录", true)
        // The page order here sets the tab order: courses, exams, notes.
        view_pager.adapter = CommonPagerAdapter(supportFragmentManager)
            .addData(LearningRecordFragment.newInstance(1), "课程记录")
            .addData(LearningRecordFragment.newInstance(0), "考试记录")
            .addData(NotesFragment(), "学习笔记")
        // setupWithViewPager takes the tab titles from the pager adapter.
        tab_layout.setupWithViewPager(view_pager)
    }

    override fun setListener() {
        // Type 1 means add, so the note id, title and body start empty.
        tv_add.setOnClickListener { EditNotesActivity.start(this, 1, "", "", "") }
    }

    // Nested in this activity, it pages through the user's notes.
    class NotesFragment : BaseListFragment() {

        override val mAdapter = LearningNotesAdapter()

        override fun layoutManager() = LinearLayoutManager(mContext)

        // Loading happens in onResume, so notes saved in EditNotesActivity show on return.
        override fun initData() {}

        override fun onResume() {
            super.onResume()
            // Resetting to page 1 makes the refresh fetch the first page again, even after
            // scrolling further.
            currentPage = 1
            loadData(true)
        }

        override fun loadData(refresh: Boolean) {
            launchNet(RetrofitClient.getInstance().create(MineApi::class.java).learningNotesAsync(page = currentPage),
                object : NetCallback<List<LearningNotesBean.Data>>() {
                    override fun onSuccess(data: List<LearningNotesBean.Data>) {
                        if (refresh) mAdapter.setList(data) else mAdapter.addData(data)
                        // An empty page ends paging.
                        loadFinished(data.isNotEmpty())
                    }

                    override fun onError(e: RequestException) {
                        super.onError(e)
                        loadFinished(false)
                    }
                }, scope)
        }
    }
}

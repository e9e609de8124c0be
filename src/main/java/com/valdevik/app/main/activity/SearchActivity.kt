/*
 * A search screen. A tap on the search label reads the keyword and replaces the container's
 * content with a new result fragment for video results. Each search therefore swaps out the
 * previous results instead of stacking fragments.
 */
package com.valdevik.app.main.activity

import com.valdevik.app.core.base.BaseActivity
import com.valdevik.app.core.extension.checkInput
import com.valdevik.app.main.fragment.SearchResultFragment
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseActivity() {

    override fun getContentView() = R.layout.activity_search

    override fun hasToolbar() = true

    override fun initView() {
        setToolbar("搜索", true)
    }

    override fun setListener() {
        tv_search.setOnClickListener {
            // When checkInput yields null, the listener returns and leaves the current results
            // untouched.
            val key = et_key.text.toString().checkInput("请输入关键词") ?: return@setOnClickListener
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, SearchResultFragment.newInstance("video", "", key)).commit()
        }
    }
}

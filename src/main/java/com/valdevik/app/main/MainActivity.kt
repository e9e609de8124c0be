/*
 * Hosts three tab fragments in the single container fl_main. Only one is shown at a time, and the
 * others stay added but hidden, so their state survives switching. tabs and tabViews are matched
 * by index, and select uses that shared index to swap fragments, colour the labels and notify the
 * chosen fragment.
 */
package com.valdevik.app.main

import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.valdevik.app.core.base.BaseActivity
import com.valdevik.app.core.base.BaseFragment
import com.valdevik.app.main.fragment.ExamCenterFragment
import com.valdevik.app.main.fragment.HomeFragment
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.activity_main.*

/** The launcher: home, exam centre and profile tabs. */
class MainActivity : BaseActivity() {
    // The order must match tabViews(): index 0 is the home tab, 1 the exam tab and 2 the mine tab.
    private val tabs: List<BaseFragment> = listOf(HomeFragment(), ExamCenterFragment(), MineFragment())

    override fun getContentView() = R.layout.activity_main

    override fun initView() {
        // Opens on the first tab, which also adds that fragment.
        select(0)
    }

    override fun setListener() {
        tabViews().forEachIndexed { index, tab -> tab.setOnClickListener { select(index) } }
    }

    private fun tabViews(): List<TextView> = listOf(tab_home, tab_exam, tab_mine)

    /** Shows tab [index], adding its fragment the first time, and tells it that it is visible. */
    private fun select(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        tabs.forEachIndexed { i, fragment ->
            if (i == index) {
                // A fragment is added only the first time its tab is chosen, so unvisited tabs are
                // never created in the container.
                if (!fragment.isAdded) transaction.add(R.id.fl_main, fragment)
                transaction.show(fragment)
            } else if (fragment.isAdded) {
                transaction.hide(fragment)
            }
        }
        // commitNow runs the transaction at once, so the fragment is added and shown before
        // onUserVisible is called below.
        transaction.commitNow()
        tabViews().forEachIndexed { i, tab ->
            tab.setTextColor(ColorUtils.getColor(if (i == index) R.color.colorMain else R.color.tab_normal))
        }
        // Called on every selection, including re-tapping the current tab.
        tabs[index].onUserVisible()
    }
}

/*
 * A tab pager that keeps fragments and titles in two parallel lists, filled by chained addData
 * calls, so index i of one matches index i of the other. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the shown page is resumed and the others stay at
 * most started.
 */
package com.valdevik.app.core.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class CommonPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    fun addData(fragment: Fragment, title: String): CommonPagerAdapter {
        fragments.add(fragment)
        titles.add(title)
        return this
    }

    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = fragments.size

    override fun getPageTitle(position: Int) = titles[position]
}

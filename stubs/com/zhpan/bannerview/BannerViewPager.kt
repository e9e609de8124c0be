// Stand-in for BannerViewPager (com.zhpan, not served by any registry here): pages of a
// BaseBannerAdapter in a ViewPager2 with indicator dots, with the members the app calls.
package com.zhpan.bannerview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2

class BannerViewPager(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val pager = ViewPager2(context)
    private val indicator = LinearLayout(context)
    private var adapter: BaseBannerAdapter<Any?>? = null
    private var gap = 0
    private var normalColor = 0
    private var checkedColor = 0

    init {
        addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = paintIndicator()
        })
    }

    @Suppress("UNCHECKED_CAST")
    fun setAdapter(adapter: BaseBannerAdapter<*>) {
        this.adapter = adapter as BaseBannerAdapter<Any?>
    }

    /** There is no auto-play here, so nothing follows the lifecycle. */
    fun setLifecycleRegistry(lifecycle: Lifecycle) {}

    /** The gap between indicator dots. */
    fun setIndicatorSliderGap(gap: Int): BannerViewPager {
        this.gap = gap
        return this
    }

    /** The indicator colours of the other pages and of the current one. */
    fun setIndicatorSliderColor(normalColor: Int, checkedColor: Int): BannerViewPager {
        this.normalColor = normalColor
        this.checkedColor = checkedColor
        return this
    }

    /** Creates the banner. */
    fun create(): BannerViewPager {
        // Only attaches the adapter: pages neither loop nor turn by themselves, whereas
        // BannerViewPager loops and auto-plays by default.
        pager.adapter = adapter
        return this
    }

    /** Replaces the pages with [list]. */
    fun refreshData(list: List<Any?>) {
        adapter?.setData(list)
        paintIndicator()
    }

    private fun paintIndicator() {
        val count = adapter?.itemCount ?: 0
        indicator.removeAllViews()
        for (i in 0 until count) {
            val dot = View(context)
            dot.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == pager.currentItem) checkedColor else normalColor)
            }
            // Dot diameter is half the gap, so with no gap set the dots have no size; the library
            // sizes its slider apart from the gap.
            indicator.addView(dot, LinearLayout.LayoutParams(gap / 2, gap / 2).apply { setMargins(gap / 4, 0, gap / 4, gap / 2) })
        }
    }
}

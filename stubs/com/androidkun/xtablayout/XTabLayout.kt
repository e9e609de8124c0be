// Stand-in for XTabLayout (com.androidkun, not served by any registry here): the material
// TabLayout already has the members the app calls (tabMode, setupWithViewPager).
package com.androidkun.xtablayout

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

class XTabLayout(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs)

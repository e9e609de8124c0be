/*
 * Status bar helpers built on BarUtils, for pages drawn under the status bar.
 */
package com.valdevik.app.core.utils

import android.app.Activity
import android.content.Context
import android.view.View
import com.blankj.utilcode.util.BarUtils

object StatusBarUtil {
    /** Moves the view's content below the status bar. */
    fun setPaddingSmart(context: Context, view: View) {
        // Each call adds the status bar height to the current top padding again, so calling it
        // twice adds the height twice.
        view.setPadding(view.paddingLeft, view.paddingTop + BarUtils.getStatusBarHeight(), view.paddingRight, view.paddingBottom)
    }

    /** Dark status bar icons, for light pages. */
    fun darkMode(activity: Activity) = BarUtils.setStatusBarLightMode(activity, true)
}

/*
 * The target must already have a parent, because init casts it to ViewGroup. The white status
 * TextView lies on top of the target, and each show call only swaps its text and makes it visible,
 * while showSuccess hides it to reveal the target.
 */
package com.valdevik.app.core.base

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A status view laid over a target view: loading, content, empty, or an error that retries on a
 * tap. Registering puts the target in a frame with the status view and shows loading.
 */
class LoadService(target: View, private val retry: (View) -> Unit) {
    private val status = TextView(target.context).apply {
        gravity = Gravity.CENTER
        setBackgroundColor(Color.WHITE)
        // Only the error text retries, because the text itself marks the state. During loading or
        // empty, the clickable view takes taps and does nothing with them.
        setOnClickListener { if (text == ERROR) retry(it) }
    }

    init {
        val parent = target.parent as ViewGroup
        val index = parent.indexOfChild(target)
        val frame = FrameLayout(target.context)
        // The frame takes the target's index and layout params, so the surrounding layout is
        // unchanged; the target then fills the frame.
        parent.removeViewAt(index)
        parent.addView(frame, index, target.layoutParams)
        frame.addView(target, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        frame.addView(status, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        showLoading()
    }

    fun showLoading() = show("加载中…")

    fun showEmpty() = show("暂无数据")

    fun showError() = show(ERROR)

    fun showSuccess() {
        status.visibility = View.GONE
    }

    private fun show(text: String) {
        status.text = text
        status.visibility = View.VISIBLE
    }

    private companion object {
        const val ERROR = "加载失败，点击重试"
    }
}

object LoadSir {
    /**
     * Each call wraps the view again, so registering the same view twice nests a second frame
     * inside the first.
     */
    fun register(target: View, retry: (View) -> Unit) = LoadService(target, retry)
}

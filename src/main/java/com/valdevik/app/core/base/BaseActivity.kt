/*
 * Base class for screens. Each activity owns a MainScope for launchNet calls and an optional
 * LoadService status view, both living as long as the activity. The content layout is either the
 * whole window or is placed inside base_content of the shared title bar layout, which setToolbar
 * and the default status view target look up. onDestroy cancels the scope and drops bus
 * subscriptions, so subclasses need no cleanup of their own for these.
 */
package com.valdevik.app.core.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.eightbitlab.rxbus.Bus
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.valdevik.app.core.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Sets the layout of [getContentView] (under a title bar when [hasToolbar]), then calls initView,
 * initData and setListener.
 */
abstract class BaseActivity : AppCompatActivity() {
    val activity get() = this

    /** Cancelled in onDestroy. */
    val scope = MainScope()

    /**
     * Stays null until registerLoadingLoadsir is called, so the show methods do nothing before
     * then.
     */
    var loadService: LoadService? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (hasToolbar()) {
            setContentView(R.layout.layout_toolbar)
            // getContentView must return a layout resource id, because the default null makes this
            // cast throw; every subclass overrides it.
            layoutInflater.inflate(getContentView() as Int, findViewById(R.id.base_content), true)
        } else {
            setContentView(getContentView() as Int)
        }
        // initData runs after initView so the views exist when the first request starts; the
        // status view's retry calls initData again later.
        initView()
        initData()
        setListener()
    }

    open fun getContentView(): Any? = null

    open fun hasToolbar() = false

    fun setToolbar(title: String, showBack: Boolean = true) {
        findViewById<TextView>(R.id.base_title).text = title
        findViewById<View>(R.id.base_back).apply {
            visibility = if (showBack) View.VISIBLE else View.GONE
            // Back finishes this activity, and the listener is set even when the control is
            // hidden.
            setOnClickListener { finish() }
        }
    }

    open fun initView() {}

    open fun initData() {}

    open fun setListener() {}

    fun defaultLoadService() = LoadSir

    /** Puts the status view over [view], by default the page under the title bar; retry reloads. */
    fun registerLoadingLoadsir(view: View = (findViewById<ViewGroup>(R.id.base_content) ?: findViewById(android.R.id.content)).getChildAt(0)) {
        // Without an argument, the target is the first child of base_content, or of the window's
        // content view when there is no title bar. Retry shows loading and reruns initData, so
        // initData has to cope with being called more than once.
        loadService = LoadSir.register(view) {
            showLoading()
            initData()
        }
    }

    fun showLoading() {
        loadService?.showLoading()
    }

    fun showSuccess() {
        loadService?.showSuccess()
    }

    fun showEmpty() {
        loadService?.showEmpty()
    }

    fun showError() {
        loadService?.showError()
    }

    /** Shows a loading tip with [msg] and returns it. */
    fun dialog(msg: String): QMUITipDialog = QMUITipDialog.Builder(this)
        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
        .setTipWord(msg)
        .create()
        .apply { show() }

    fun View.visible() {
        visibility = View.VISIBLE
    }

    fun View.gone() {
        visibility = View.GONE
    }

    override fun onDestroy() {
        // Cancelling the scope stops launchNet requests whose callbacks have not run yet, so they
        // never reach a destroyed screen.
        scope.cancel()
        // Drops bus subscriptions registered under this activity before it is torn down.
        Bus.unregister(this)
        super.onDestroy()
    }
}

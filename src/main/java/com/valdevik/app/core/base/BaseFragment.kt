/*
 * Base class for fragment pages, mirroring BaseActivity. The layout may sit under the shared title
 * bar, whose back control starts hidden. Each fragment owns a MainScope and an optional status
 * view. The scope is cancelled in onDestroy, not when the view goes, so a request can finish after
 * the view is destroyed, and its callbacks must check for a view.
 */
package com.valdevik.app.core.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.eightbitlab.rxbus.Bus
import com.valdevik.app.core.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Inflates [getLayoutId] (under a title bar when [hasToolbar]), then calls initView, initData and
 * setListener once the view exists.
 */
abstract class BaseFragment : Fragment() {
    lateinit var mContext: Context

    /** Cancelled in onDestroy. */
    val scope = MainScope()

    var loadService: LoadService? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // mContext is assigned here, so reading it before the fragment is attached throws.
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // getLayoutId returns 0 by default, and 0 is no layout, so subclasses have to override it.
        if (!hasToolbar()) return inflater.inflate(getLayoutId(), container, false)
        val root = inflater.inflate(R.layout.layout_toolbar, container, false)
        inflater.inflate(getLayoutId(), root.findViewById(R.id.base_content), true)
        // A fragment has nothing to finish, so the back slot stays hidden unless setLeftLogo
        // reuses it for the app name.
        root.findViewById<View>(R.id.base_back).visibility = View.GONE
        return root
    }

    /**
     * These hooks run again each time the view is recreated, for example on return from the back
     * stack, so initData can rerun on the same fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initData()
        setListener()
    }

    open fun getLayoutId(): Int = 0

    open fun hasToolbar() = false

    fun setToolbar(title: String) {
        // Works only between onCreateView and the view's destruction, and only when hasToolbar is
        // true, since base_title exists only then.
        requireView().findViewById<TextView>(R.id.base_title).text = title
    }

    /** Shows the app's name at the left of the title bar. */
    fun setLeftLogo() {
        // base_back is looked up as a TextView here, so the title bar layout must declare it as
        // one.
        requireView().findViewById<TextView>(R.id.base_back).apply {
            setText(R.string.app_name)
            visibility = View.VISIBLE
        }
    }

    open fun initView() {}

    open fun initData() {}

    open fun setListener() {}

    /** Called by the host when this page is shown. */
    open fun onUserVisible() {}

    fun defaultLoadService() = LoadSir

    fun registerLoadingLoadsir(view: View) {
        // Unlike in BaseActivity, the target view has to be given; retry shows loading and reruns
        // initData.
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

    fun View.visible() {
        visibility = View.VISIBLE
    }

    fun View.gone() {
        visibility = View.GONE
    }

    override fun onDestroy() {
        // Cancelling here stops pending launchNet callbacks for the fragment as a whole.
        scope.cancel()
        Bus.unregister(this)
        super.onDestroy()
    }
}

/*
 * Records the application as the shared instance and context before any screen runs, and gives
 * every SmartRefreshLayout the same default header and footer.
 */
package com.valdevik.app

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valdevik.app.core.Initial

class AppContext : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        // AppConfigHolder reads its preferences through this context, so it has to be set here,
        // before any activity starts.
        Initial.mContext = this
        Utils.init(this)
    }

    companion object {
        init {
            // Every refreshable list pulls with the classic header and loads more with its footer.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        }

        private lateinit var instance: AppContext

        fun getInstance() = instance
    }
}

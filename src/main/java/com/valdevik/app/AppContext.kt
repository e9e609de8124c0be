package com.valdevik.app

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.valdevik.app.core.Initial

class AppContext : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        Initial.mContext = this
        Utils.init(this)
    }

    companion object {
        private lateinit var instance: AppContext

        fun getInstance() = instance
    }
}

package com.valdevik.app.core

import android.content.Context

object Initial {
    /** The server, from the system property app.server (see README); no trailing slash. */
    val BASE_URL: String
        get() = System.getProperty("app.server", "http://localhost:8080")

    lateinit var mContext: Context
}

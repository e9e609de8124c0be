/*
 * The shared server address and application context: BASE_URL throws while the property is unset,
 * and mContext throws until AppContext.onCreate assigns it.
 */
package com.valdevik.app.core

import android.content.Context

object Initial {
    /** The server, from the system property app.server (see README); no trailing slash. */
    val BASE_URL: String
        get() = checkNotNull(System.getProperty("app.server")) { "the system property app.server names the server" }

    lateinit var mContext: Context
}

package com.valdevik.app.core.network

/** The server's envelope; code 1 is success. */
class CommonData<T>(val code: Int, val msg: String?, val data: T)

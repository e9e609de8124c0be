package com.valdevik.app.bean

/**
 * The whole reply body of the banner call (its URL is one the interceptor nests whole).
 */
class ConfigBean(
    val code: Int,
    val msg: String,
    val data: List<BannerBean>,
    val home_topic: List<BannerBean>?
)

package com.valdevik.app.bean

/**
 * The whole reply body of the all-courses call (its URL is nested whole).
 */
class HomeListBean(val code: Int, val msg: String, val data: List<HomeCourseBean>)

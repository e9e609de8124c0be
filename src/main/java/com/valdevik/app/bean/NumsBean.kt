package com.valdevik.app.bean

/**
 * The whole reply body of the count call (its URL is nested whole).
 */
class NumsBean(
    val code: Int,
    val msg: String,
    val course_count: Int,
    val exam_count: Int,
    val notes_count: Int
)

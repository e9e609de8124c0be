/*
 * Groups courses under a type code and title, and list nests further groups of the same type.
 */
package com.valdevik.app.bean

/**
 * As a data class, its equality and copy cover all seven properties.
 */
data class HomeCourseBean(
    val list: List<HomeCourseBean>,
    var num: Int,
    var courselist: List<CourseBean>,
    var type_code: String,
    var is_show_title: Boolean,
    var imgTitle: String,
    var type_name: String
)

/*
 * A topic with its banner and CourseBean list; num is mutable and can be changed in place.
 */
package com.valdevik.app.bean

class ThemeBean(
    val topic_name: String,
    val topic_cname: String,
    val topic_banner: String,
    val list: List<CourseBean>,
    var num: Int
)

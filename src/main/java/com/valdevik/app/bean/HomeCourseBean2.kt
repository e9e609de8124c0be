/*
 * Holds a titled course group like HomeCourseBean, minus the nested list. As a plain class, it is
 * compared by identity.
 */
package com.valdevik.app.bean

class HomeCourseBean2(
    var num: Int,
    var courselist: List<CourseBean>,
    var type_code: String,
    var is_show_title: Boolean,
    var imgTitle: String,
    var type_name: String
)

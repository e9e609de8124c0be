/*
 * Wraps course, theme or teacher content as rows for a multi-type adapter from the
 * BaseRecyclerViewAdapterHelper library, with itemType choosing the row view.
 */
package com.valdevik.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.util.ArrayList

/**
 * Each payload is a nullable var that defaults to null.
 */
class HomeBean(
    override val itemType: Int,
    var new: ArrayList<CourseBean>? = null,
    var theme: ThemeBean? = null,
    var teacher: List<TeacherBean>? = null,
    var course: HomeCourseBean? = null
) : MultiItemEntity

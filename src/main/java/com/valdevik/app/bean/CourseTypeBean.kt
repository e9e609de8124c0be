package com.valdevik.app.bean

class CourseTypeBean(
    val type_code: String,
    val type_name: String,
    val children: List<CourseTypeBean>?
)

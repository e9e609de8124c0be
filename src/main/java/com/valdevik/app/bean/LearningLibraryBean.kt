package com.valdevik.app.bean

/**
 * courses are the contents of the textbook, each with xl_courseid and course_name.
 */
class LearningLibraryBean(
    val textbook_code: String,
    val textbook_name: String,
    val isbn: String,
    val press: String,
    val author: String,
    val publication_time: String,
    val texbook_image: String,
    val introduction: String,
    val courses: List<CourseBean>
)

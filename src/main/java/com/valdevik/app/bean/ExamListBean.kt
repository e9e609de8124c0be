/*
 * One exam in getExamDetailsAsync's reply; is_collection is the only mutable field and can be
 * changed in place.
 */
package com.valdevik.app.bean

class ExamListBean(
    val exam_id: String,
    val exam_name: String,
    val type_code: String,
    val type_name: String,
    val exam_stylename: String,
    val exam_date: String,
    val get_topic: String,
    val time_limit: Int,
    var is_collection: Int
)

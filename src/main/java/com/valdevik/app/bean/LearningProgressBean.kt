/*
 * Holds one learning-progress record as an immutable data class, so equality, hashing and copy()
 * cover all twenty-four properties.
 */
package com.valdevik.app.bean

/**
 * No property is nullable, so every field must be supplied when building an instance.
 */
data class LearningProgressBean(
    val account: String,
    val is_true: Int,
    val parent_code: String,
    val parent_name: String,
    val product_type: String,
    val video_code: String,
    val video_name: String,
    val video_time: String,
    val video_watch_time: Int,
    val error_count: Int,
    val exam_id: String,
    val exam_name: String,
    val exam_typecode: String,
    val exams_tyle: String,
    val ext_field: String,
    val ext_field1: String,
    val type_name: String,
    val id: Int,
    val not_answer: Int,
    val score: Int,
    val sum_count: Int,
    val test_date: String,
    val true_count: Int,
    val user_id: String
)

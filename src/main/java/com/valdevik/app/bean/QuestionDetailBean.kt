/*
 * Holds one question record as a fixed set of read-only constructor properties, mostly text, with
 * no behavior beyond what a Kotlin data class generates.
 */
package com.valdevik.app.bean

/**
 * No parameter has a default, so every caller must pass all values; only answer_pic through
 * fifth_pic accept null, marking and qcollect_id are Int, and the rest are non-null Strings;
 * equals, hashCode, copy and toString cover every property.
 */
data class QuestionDetailBean(
    val absoluteDifficulty: String,
    val basic: String,
    val bsiscName: String,
    val user_answer: String,
    val children: String,
    val directions: String,
    val discription: String,
    val examTypeCode: String,
    val audio_files: String,
    val primPic: String,
    val answer_pic: String?,
    val disc_pic: String?,
    val first_pic: String?,
    val second_pic: String?,
    val third_pic: String?,
    val fourth_pic: String?,
    val fifth_pic: String?,
    val fifth: String,
    val first: String,
    val fourth: String,
    val isCollect: String,    //是否收藏
    val keyword: String,
    val orderCode: String,
    val original_text: String,
    val prim_question: String,
    val processDate: String,
    val questionCode: String,
    val questiontype: String,
    val ref_answer: String,
    val second: String,
    val second_question: String,
    val sourceID: String,
    val subjectStyle: String,
    val subjectTypeEname: String,
    val third: String,
    val account: String,
    val collect_date: String,
    val exam_id: String,
    val marking: Int,
    val prim_pic: String,
    val qcollect_id: Int,
    val question_code: String,
    val subprim_pic: String,
    val subprim_question: String
)

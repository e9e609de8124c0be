package com.valdevik.app.bean

/**
 * The whole reply body of the random wrong-question paper (its URL is nested whole): the paper
 * and, in data, its questions.
 */
class ExamBean(
    val code: Int,
    val msg: String,
    val exam_id: String,
    val exam_name: String,
    val time_limit: Int,
    val data: List<QuestionDetailBean>
)

package com.valdevik.app.bean

class ResultsAnalysisBean(
    val exam_id: String,
    val exam_name: String,
    val type_name: String,
    val score: Int,
    val test_date: String
)

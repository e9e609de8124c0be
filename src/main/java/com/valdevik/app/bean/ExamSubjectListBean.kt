package com.valdevik.app.bean

class ExamSubjectListBean(val total: Int, val exams: List<ExamListBean>)

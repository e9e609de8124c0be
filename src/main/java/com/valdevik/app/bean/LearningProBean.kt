package com.valdevik.app.bean

class LearningProBean(val video_count: Int, val exam_count: Int, val notes_count: Int)

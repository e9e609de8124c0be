package com.valdevik.app.bean

class CourseCatalogBean(
    val video_code: String,
    val video_name: String,
    val video_url: String,
    val video_time: String
)

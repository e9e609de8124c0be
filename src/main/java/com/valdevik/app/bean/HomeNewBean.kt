package com.valdevik.app.bean

class HomeNewBean(val new_course: List<CourseBean>)

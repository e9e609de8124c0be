/*
 * Models one course record with read-only properties. The data list nests further CourseBean
 * objects, so one type can hold both a list wrapper and its items.
 */
package com.valdevik.app.bean

import java.util.ArrayList

/**
 * The id, image, name and speaker name each appear under two spellings as separate properties.
 * course_length is typed Any, so callers must check its runtime type before use.
 */
class CourseBean(
    val data: ArrayList<CourseBean>,
    val cid: Int,
    val cours_keywords: String,
    val course_id: String,
    val courseId: String,
    val course_image: String,
    val courseImage: String,
    val course_intro: String,
    val course_length: Any,
    val course_name: String,
    val courseName: String,
    val course_no: String,
    val course_speak: String,
    val course_speakname: String,
    val course_speak_name: String,
    val cpdf_url: String,
    val cwppt_url: String,
    val first_parentcode: String,
    val is_free: String,
    val isindex: String,
    val map_parentcode: String,
    val parent_code: String,
    val position_title: String,
    val update_time: String,
    val video_intro: String,
    val video_url: String,
    val every_name: String,
    val xl_courseid: String,
    val videoName: String,
    val videoCode: String,
    val speaker_name: String,
    val collect_date: String,
    val type_code: String,
    val type_into: String,
    val type_name: String
)

/*
 * Playback details of one course: its id, name, image, two intro texts and video_url.
 */
package com.valdevik.app.bean

class VideoPlayBean(
    val course_id: String,
    val course_name: String,
    val course_image: String,
    val course_intro: String,
    val video_intro: String,
    val video_url: String
)

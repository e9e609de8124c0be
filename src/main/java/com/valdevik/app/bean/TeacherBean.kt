/*
 * speaker_code identifies the speaker, and the other eight fields are display strings read under
 * exactly these JSON key names.
 */
package com.valdevik.app.bean

class TeacherBean(
    val speaker_code: String,
    val speaker_name: String,
    val speaker_introdufirstphoto: String,
    val position_title: String,
    val research_areas: String,
    val speaker_introdufirst: String,
    val research_results: String,
    val host_project: String,
    val awards: String
)

/*
 * Data is one created exam; time_limit and num arrive as JSON integers, and the rest as strings.
 */
package com.valdevik.app.bean

class CreatExamBean {
    class Data(
        val exam_id: String,
        val exam_name: String,
        val type_name: String,
        val exam_date: String,
        val time_limit: Int,
        val num: Int
    )
}

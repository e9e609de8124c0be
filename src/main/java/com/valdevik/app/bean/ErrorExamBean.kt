/*
 * Data is one exam row with its type code and name and an integer num, read under exactly these
 * key names.
 */
package com.valdevik.app.bean

class ErrorExamBean {
    class Data(
        val exam_id: String,
        val exam_name: String,
        val exam_date: String,
        val type_code: String,
        val type_name: String,
        val num: Int
    )
}

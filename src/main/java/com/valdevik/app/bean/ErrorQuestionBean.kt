/*
 * Data places the user's answer beside the reference answer for one question, identified by
 * exam_id and question_code, together with its type code and name.
 */
package com.valdevik.app.bean

class ErrorQuestionBean {
    class Data(
        val exam_id: String,
        val question_code: String,
        val prim_question: String,
        val questiontype: String,
        val user_answer: String,
        val ref_answer: String,
        val type_code: String,
        val type_name: String
    )
}

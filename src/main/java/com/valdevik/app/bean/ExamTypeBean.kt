/*
 * Only the nested type holds data: two name strings and an integer num.
 */
package com.valdevik.app.bean

class ExamTypeBean {
    class CNameAndeName(val SubjectTypeCname: String, val SubjectTypeEname: String, val num: Int)
}

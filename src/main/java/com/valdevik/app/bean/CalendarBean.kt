package com.valdevik.app.bean

class CalendarBean {
    class Calendar(val exam_id: String, val exam_name: String, val exam_date: String)
}

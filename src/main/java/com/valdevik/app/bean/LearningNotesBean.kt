/*
 * Data is one note: notesid, title, body and publicDate, all strings.
 */
package com.valdevik.app.bean

class LearningNotesBean {
    class Data(val notesid: String, val title: String, val body: String, val publicDate: String)
}

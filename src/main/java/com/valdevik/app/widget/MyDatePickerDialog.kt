/*
 * Wraps the platform DatePickerDialog so callers pass a Kotlin fun interface. The lambda forwards
 * the picker view and the chosen year, month and day to that listener.
 */
package com.valdevik.app.widget

import android.app.DatePickerDialog
import android.content.Context
import android.widget.DatePicker

class MyDatePickerDialog(context: Context, listener: OnDateSetListener, year: Int, month: Int, dayOfMonth: Int) :
    DatePickerDialog(context, { view, y, m, d -> listener.onDateSet(view, y, m, d) }, year, month, dayOfMonth) {

    fun interface OnDateSetListener {
        fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int)
    }
}

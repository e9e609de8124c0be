/*
 * Holds only a nested Calendar type, and that type declares no properties.
 */
package com.valdevik.app.bean

class CalendarBean {
    class Calendar
}

/*
 * Wraps a single course_id string in an object of its own.
 */
package com.valdevik.app.bean

class CourseXlEventBean(val course_id: String)

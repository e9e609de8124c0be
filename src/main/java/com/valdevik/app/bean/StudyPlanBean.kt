/*
 * One plan entry: an integer plan_id, its setting_date, and title and body text.
 */
package com.valdevik.app.bean

class StudyPlanBean(val plan_id: Int, val setting_date: String, val title: String, val body: String)

/*
 * Pairs a list of CourseBean entries with typecode, typeinto and typename.
 */
package com.valdevik.app.bean

data class PartsHistoryBean(
    val list: List<CourseBean>,
    val typecode: String,
    val typeinto: String,
    val typename: String
)

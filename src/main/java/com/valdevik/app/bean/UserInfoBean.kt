/*
 * The account's profile; only username may be null, and is_teacher arrives as a string, not a
 * boolean.
 */
package com.valdevik.app.bean

class UserInfoBean(
    val account: String,
    val username: String?,
    val phone: String,
    val email: String,
    val sex: String,
    val college_name: String,
    val depart_ment: String,
    val is_teacher: String
)

package com.valdevik.app.bean

/**
 * The whole reply body of login (its URL is nested whole).
 */
class UserBean(val code: Int, val msg: String, val token: String, val account: String)

/*
 * One element of MyIntegralBean's list: a title with integer num and limit.
 */
package com.valdevik.app.bean

class IntegralBean(val title: String, val num: Int, val limit: Int)

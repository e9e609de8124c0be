/*
 * A total together with the IntegralBean list found under the integral_list key.
 */
package com.valdevik.app.bean

class MyIntegralBean(val total: Int, val integral_list: List<IntegralBean>)

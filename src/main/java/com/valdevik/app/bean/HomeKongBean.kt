/*
 * A tile built in code from a title, an Int icon and a nullable Class act.
 */
package com.valdevik.app.bean

class HomeKongBean(val title: String, val icon: Int, val act: Class<*>?)

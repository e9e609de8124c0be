package com.valdevik.app.bean

/**
 * The whole reply body of the like call: is_like is 1 once the course is liked, 0 once unliked.
 */
class CollectionBean(val code: Int, val msg: String, val is_like: Int)

/*
 * A search row: itemType picks the view type through MultiItemEntity, and courseBean is null for
 * rows built without one.
 */
package com.valdevik.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class SearchBean(override val itemType: Int, val courseBean: CourseBean? = null) : MultiItemEntity

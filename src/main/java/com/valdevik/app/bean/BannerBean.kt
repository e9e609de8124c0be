/*
 * One banner as Gson reads it, with field names matching the JSON keys.
 */
package com.valdevik.app.bean

class BannerBean(
    val banner_url: String,
    val banner_title: String,
    val banner_content_url: String,
    val topic_name: String
)

/*
 * The today entry and every element of list share the Item shape. Gson fills list from the
 * history_list key, so the Kotlin name list never appears in the JSON. The rid field is an
 * integer, and the rest are strings.
 */
package com.valdevik.app.bean

import com.google.gson.annotations.SerializedName

/**
 * Sent as one object, so its list travels under history_list (a "list" key would replace it).
 */
class HistoryDayBean(
    val today: Item,
    @SerializedName("history_list") val list: List<Item>
) {
    class Item(
        val rid: Int,
        val red_month: String,
        val red_day: String,
        val redhistory_name: String,
        val red_image: String,
        val redplay_url: String
    )
}

/*
 * A title with named video URLs. Videos has to be Serializable as well, because serializing the
 * outer object also writes every element of list.
 */
package com.valdevik.app.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Sent as one object (and for the audio-lesson URL as the whole body), so its list travels under
 * videos. Serializable to ride in an Intent.
 */
class ZxkVideoBean(val title: String, @SerializedName("videos") val list: List<Videos>) : Serializable {
    class Videos(val name: String, val video_url: String) : Serializable
}

/*
 * Stores the login session and the chosen album and subject as strings in the private app_config
 * preferences. Every read and write fetches the preferences through Initial.mContext, which
 * AppContext sets in onCreate, so calls made before then throw.
 */
package com.valdevik.app

import android.content.Context
import com.valdevik.app.core.Initial

/** Settings and the login session, kept in SharedPreferences so they survive a restart. */
object AppConfigHolder {
    private val prefs
        get() = Initial.mContext.getSharedPreferences("app_config", Context.MODE_PRIVATE)

    /**
     * A missing key reads as an empty string, never null.
     */
    private fun get(key: String) = prefs.getString(key, "") ?: ""

    private fun put(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun saveSelectedAlbum(album: String) = put("selected_album", album)

    fun saveAlbum(album: String) = put("album", album)

    fun saveFirstSubject(firstSubject: String) = put("first_subject", firstSubject)

    object UserSession {
        fun account() = get("account")

        fun token() = get("token")

        // Reads what saveSelectedAlbum wrote; currentTypeCode reads saveAlbum's value and
        // currentTypeName reads saveFirstSubject's.
        fun typeCode() = get("selected_album")

        /** The subject chosen in HomeClassicActivity's single-select mode. */
        fun currentTypeCode() = get("album")

        fun currentTypeName() = get("first_subject")

        fun isLoggedIn() = token().isNotEmpty()

        fun login(account: String, token: String) {
            put("account", account)
            put("token", token)
        }

        // Clears only the session, so the saved album and subject survive a logout.
        fun logout() = prefs.edit().remove("account").remove("token").apply()
    }
}

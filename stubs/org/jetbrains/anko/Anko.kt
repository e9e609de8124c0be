// Stand-in for the Anko library (not served by any registry here): only the members the app calls.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View

inline fun <reified T : Activity> Context.startActivity() = startActivity(Intent(this, T::class.java))

/**
 * Reads a ColorDrawable's colour, else 0; Anko's getter throws instead.
 */
var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)

/*
 * Loads images with Glide after turning server paths into absolute URLs through toUrl, and adds
 * text fallbacks and a list divider. The ImageLoader object only forwards to the top-level
 * functions, so callers can use either style.
 */
package com.valdevik.app

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.valdevik.app.core.Initial
import com.valdevik.gongguanjt.R

object ImageLoader {
    fun with(context: Context, url: String?) = Glide.with(context).load(toUrl(url))

    fun loadImage(view: ImageView, url: String?) = view.load(url)

    fun loadCourseImage(view: ImageView, url: String?) = view.load(url)

    fun fullImageUrl(owner: Any, path: String?) = toUrl(path)

    /** The text, followed by its picture when [picUrl] is set. */
    fun buildText(owner: Any, text: String, picUrl: String): CharSequence =
        if (picUrl.isEmpty()) text else HtmlCompat.fromHtml("$text<br><img src=\"${toUrl(picUrl)}\">", HtmlCompat.FROM_HTML_MODE_LEGACY)

    fun textOrDefault(text: String?, default: String) = com.valdevik.app.textOrDefault(text, default)
}

fun ImageView.load(url: String?) {
    // toUrl turns "upload/a.png" or "/upload/a.png" into BASE_URL + "/upload/a.png", because
    // leading slashes are stripped first; anything starting with http is passed through unchanged.
    Glide.with(context).load(toUrl(url)).into(this)
}

/** A server path made absolute; full URLs stay as they are. */
fun toUrl(path: String?): String =
    if (path.isNullOrEmpty() || path.startsWith("http")) path.orEmpty() else Initial.BASE_URL + "/" + path.trimStart('/')

/**
 * Both null and empty fall back to default, but a string of spaces is kept as it is.
 */
fun textOrDefault(text: String?, default: String) = if (text.isNullOrEmpty()) default else text

fun String?.orDefault(default: String) = textOrDefault(this, default)

/**
 * Draws a divider dp tall in line_color between the rows of a vertical list; each call adds one
 * more decoration.
 */
fun RecyclerView.addDivider(context: Context, dp: Float) {
    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
        setDrawable(GradientDrawable().apply {
            setSize(0, ConvertUtils.dp2px(dp))
            setColor(ColorUtils.getColor(R.color.line_color))
        })
    })
}

/*
 * A web page screen opened through start, which puts url and title into the Intent. initView reads
 * them back, titles the bar with a back control and loads the page. Missing extras, including a
 * null title, are read as empty strings.
 */
package com.valdevik.app.core.base

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import com.valdevik.app.core.R

/** Shows a web page under a title bar. */
class BroswerWebviewActivity : BaseActivity() {
    override fun getContentView() = R.layout.activity_web

    override fun hasToolbar() = true

    override fun initView() {
        setToolbar(intent.getStringExtra("title") ?: "", true)
        findViewById<WebView>(R.id.web_view).loadUrl(intent.getStringExtra("url") ?: "")
    }

    companion object {
        fun start(context: Context, url: String, title: String?) {
            context.startActivity(Intent(context, BroswerWebviewActivity::class.java).putExtra("url", url).putExtra("title", title))
        }
    }
}

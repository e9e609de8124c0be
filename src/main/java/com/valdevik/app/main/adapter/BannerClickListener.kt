/*
 * Click handler that opens a page in BroswerWebviewActivity from the clicked view's context. The
 * type check runs at click time, so one listener class serves both banner beans and plain link
 * values. A BannerBean supplies its content URL and title. Any other value is turned into the
 * address with toString and opened with an empty title.
 */
package com.valdevik.app.main.adapter

import android.view.View
import com.valdevik.app.bean.BannerBean
import com.valdevik.app.core.base.BroswerWebviewActivity

/**
 * Opens the page a banner points to; data is a BannerBean or a URL string.
 */
class BannerClickListener(private val data: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        if (data is BannerBean) {
            BroswerWebviewActivity.start(v.context, data.banner_content_url, data.banner_title)
        } else {
            BroswerWebviewActivity.start(v.context, data.toString(), "")
        }
    }
}

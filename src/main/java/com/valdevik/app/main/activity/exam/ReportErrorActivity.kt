/*
 * Lets the user report a problem with one question. Radio buttons pick the error category, a text
 * box holds the description, and submit sends both along with the question code from the launching
 * intent. On success it shows a toast and closes, and the category sent is whichever button was
 * tapped last.
 */
package com.valdevik.app.main.activity.exam

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.valdevik.app.NetCallback
import com.valdevik.app.api.ExamApi
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseActivity
import com.valdevik.app.core.extension.checkContent
import com.valdevik.app.core.extension.launchNet
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.activity_report_error.*

class ReportErrorActivity : BaseActivity() {
    private val questionCode by lazy { intent.getStringExtra("questioncode") ?: "" }
    // Holds the same value that rb_dacw sets, so a submit made without tapping any button still
    // sends that category.
    private var errorType = "答案错误"
    private val api by lazy { RetrofitClient.getInstance().create(ExamApi::class.java) }
    override fun getContentView(): Int = R.layout.activity_report_error

    override fun hasToolbar(): Boolean = true

    override fun initView() {
        setToolbar("纠错", true)
    }

    override fun setListener() {
        rb_dacw.setOnClickListener { errorType = "答案错误" }
        rb_stcw.setOnClickListener { errorType = "试题错误" }
        rb_jxcw.setOnClickListener { errorType = "解析错误" }
        rb_czbz.setOnClickListener { errorType = "错字别字" }
        rb_qstp.setOnClickListener { errorType = "缺少图片" }
        btn_commit.setOnClickListener {
            val pass: String? = et_content.text.toString().checkContent("请输入描述信息")
            // A null result from checkContent stops the submit before any request is made. The
            // request then reads the text box again rather than using pass.
            if (pass == null) return@setOnClickListener

            launchNet(api.reportError(errorType, et_content.text.toString(), questionCode), object : NetCallback<String>(dialog = dialog("上报中")) {
                override fun onSuccess(result: String) {
                    ToastUtils.showShort("提交成功")
                    finish()
                }
            }, scope)
        }
    }

    companion object {
        fun start(context: Context, questioncode: String) {
            val intent = Intent(context, ReportErrorActivity::class.java)
            intent.putExtra("questioncode", questioncode)
            context.startActivity(intent)
        }
    }
}

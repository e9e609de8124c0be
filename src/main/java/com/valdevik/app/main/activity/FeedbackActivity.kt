/*
 * Sends feedback text with the logged-in account. Only the content is required, and the phone
 * number is sent as typed, possibly empty. A successful submit closes the screen.
 */
package com.valdevik.app.main.activity

import com.blankj.utilcode.util.ToastUtils
import com.valdevik.app.AppConfigHolder
import com.valdevik.app.NetCallback
import com.valdevik.app.api.UserApi
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseActivity
import com.valdevik.app.core.extension.checkContent
import com.valdevik.app.core.extension.launchNet
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.activity_feedback.*

class FeedbackActivity : BaseActivity() {

    override fun getContentView() = R.layout.activity_feedback

    override fun hasToolbar() = true

    override fun initView() {
        setToolbar("意见反馈", true)
    }

    override fun setListener() {
        btn_commit.setOnClickListener {
            // checkContent, not checkInput, validates this field.
            val content = et_content.text.toString().checkContent("请输入反馈内容") ?: return@setOnClickListener
            // The title is fixed, the content fills two fields, three fields are empty, and the
            // account comes from the session.
            launchNet(RetrofitClient.getInstance().create(UserApi::class.java).feedbackAsync(
                AppConfigHolder.UserSession.account(), "意见反馈", content, content, "", "", "", et_phone.text.toString()),
                object : NetCallback<String>(dialog = dialog("提交中")) {
                    override fun onSuccess(data: String) {
                        ToastUtils.showShort("提交成功")
                        finish()
                    }
                }, scope)
        }
    }
}

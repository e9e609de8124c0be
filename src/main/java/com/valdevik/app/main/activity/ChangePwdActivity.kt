/*
 * Changes the password. It checks the old password, the new one and the repeated new one locally,
 * then sends the old and new values. On success it closes the screen.
 */
package com.valdevik.app.main.activity

import com.blankj.utilcode.util.ToastUtils
import com.valdevik.app.NetCallback
import com.valdevik.app.api.UserApi
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseActivity
import com.valdevik.app.core.extension.checkInput
import com.valdevik.app.core.extension.launchNet
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.activity_change_pwd.*

class ChangePwdActivity : BaseActivity() {

    override fun getContentView() = R.layout.activity_change_pwd

    override fun hasToolbar() = true

    override fun initView() {
        setToolbar("修改密码", true)
    }

    override fun setListener() {
        btn_commit.setOnClickListener {
            val old = et_old_pwd.text.toString().checkInput("请输入原密码") ?: return@setOnClickListener
            val new = et_new_pwd.text.toString().checkInput("请输入新密码") ?: return@setOnClickListener
            // The confirmation is compared as typed with the checked new value. A mismatch stops
            // the click before any request is made.
            if (new != et_new_pwd2.text.toString()) {
                ToastUtils.showShort("两次输入的新密码不一致")
                return@setOnClickListener
            }
            // The API object is created on each click rather than kept in a field.
            launchNet(RetrofitClient.getInstance().create(UserApi::class.java).changePwdAsync(old, new),
                object : NetCallback<String>(dialog = dialog("修改中")) {
                    override fun onSuccess(data: String) {
                        ToastUtils.showShort("修改成功")
                        finish()
                    }
                }, scope)
        }
    }
}

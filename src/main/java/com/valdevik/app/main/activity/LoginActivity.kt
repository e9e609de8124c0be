/*
 * Logs in with an account and password. The session keeps the account and the returned token, and
 * the screen then closes.
 */
package com.valdevik.app.main.activity

import com.valdevik.app.AppConfigHolder
import com.valdevik.app.NetCallback
import com.valdevik.app.api.UserApi
import com.valdevik.app.bean.UserBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseActivity
import com.valdevik.app.core.extension.checkInput
import com.valdevik.app.core.extension.launchNet
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity() {

    override fun getContentView() = R.layout.activity_login

    override fun hasToolbar() = true

    override fun initView() {
        setToolbar("登录", true)
    }

    override fun setListener() {
        btn_login.setOnClickListener {
            // Both fields must pass checkInput before the request is made.
            val account = et_account.text.toString().checkInput("请输入账号") ?: return@setOnClickListener
            val password = et_password.text.toString().checkInput("请输入密码") ?: return@setOnClickListener
            launchNet(RetrofitClient.getInstance().create(UserApi::class.java).loginAsync(account, password),
                object : NetCallback<UserBean>(dialog = dialog("登录中")) {
                    override fun onSuccess(data: UserBean) {
                        // The session is updated before finish, so the screen that resumes next
                        // already sees the logged-in state.
                        AppConfigHolder.UserSession.login(account, data.token)
                        finish()
                    }
                }, scope)
        }
    }
}

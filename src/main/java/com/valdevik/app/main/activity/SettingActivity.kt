/*
 * A settings screen with one action: the logout button ends the session held in
 * AppConfigHolder.UserSession and then closes this screen.
 */
package com.valdevik.app.main.activity

import com.valdevik.app.AppConfigHolder
import com.valdevik.app.core.base.BaseActivity
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.activity_setting.*

class SettingActivity : BaseActivity() {

    override fun getContentView() = R.layout.activity_setting

    override fun hasToolbar() = true

    override fun initView() {
        setToolbar("设置", true)
    }

    override fun setListener() {
        btn_logout.setOnClickListener {
            AppConfigHolder.UserSession.logout()
            finish()
        }
    }
}

/*
 * Shows the personal-center screen as a standalone activity: setListener wires each row to another
 * screen, a web page, or closing, and onResume refreshes the name and account lines whenever a
 * session is logged in. Feedback and settings go through startPage, which sends a logged-out user
 * to the login screen, while the other rows open their targets with no login check. The user-info
 * request runs in the activity's scope through launchNet, and its success callback writes straight
 * into the views of activity_mine.
 */
package com.valdevik.app.main

import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.valdevik.app.AppConfigHolder
import com.valdevik.app.NetCallback
import com.valdevik.app.api.UserApi
import com.valdevik.app.bean.UserInfoBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseActivity
import com.valdevik.app.core.base.BroswerWebviewActivity
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.core.utils.StatusBarUtil
import com.valdevik.app.main.activity.ChangePhoneActivity
import com.valdevik.app.main.activity.ChangePwdActivity
import com.valdevik.app.main.activity.FeedbackActivity
import com.valdevik.app.main.activity.InfoActivity
import com.valdevik.app.main.activity.LoginActivity
import com.valdevik.app.main.activity.MyIntegralActivity
import com.valdevik.app.main.activity.MyLearningActivity
import com.valdevik.app.main.activity.SettingActivity
import com.valdevik.app.orDefault
import com.valdevik.gongguanjt.R
import org.jetbrains.anko.startActivity

class MineActivity : BaseActivity() {
    override fun initView() {
        StatusBarUtil.setPaddingSmart(activity, findViewById<LinearLayout>(R.id.rl_title2))
    }

    override fun setListener() {
        findViewById<LinearLayout>(R.id.tv_xxjl).setOnClickListener { startActivity<MyLearningActivity>() }
        findViewById<TextView>(R.id.tv_change_info).setOnClickListener { startActivity<InfoActivity>() }
        findViewById<TextView>(R.id.tv_change_pwd).setOnClickListener { startActivity<ChangePwdActivity>() }
        findViewById<TextView>(R.id.tv_change_phone).setOnClickListener { startActivity<ChangePhoneActivity>() }
        findViewById<TextView>(R.id.tv_feedback).setOnClickListener {
            startPage(true, FeedbackActivity::class.java)
        }
        findViewById<TextView>(R.id.tv_about_us).setOnClickListener {
            BroswerWebviewActivity.start(activity, "https://lecture.example/mobile/#pages/person/about", "关于我们")
        }
        findViewById<TextView>(R.id.tv_use_help).setOnClickListener {
            BroswerWebviewActivity.start(activity, "https://lecture.example/mobile/#pages/person/explan", "使用帮助")
        }
        findViewById<TextView>(R.id.tv_setting).setOnClickListener {
            startPage(true, SettingActivity::class.java)
        }
        findViewById<TextView>(R.id.tv_score).setOnClickListener {
            startActivity<MyIntegralActivity>()
        }
        // imgClose finishes this activity, which returns the user to whatever screen started it.
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { finish() }
    }

    override fun getContentView(): Int {
        return R.layout.activity_mine
    }
    override fun onResume() {
        super.onResume()
        // Loading runs on every resume, not only on creation, so changes made on screens opened
        // from here show when the user comes back; logged-out users keep the layout's default
        // text.
        if (AppConfigHolder.UserSession.isLoggedIn()) {
            loadUserInfo()
        }
    }
    private fun loadUserInfo() {
        launchNet(
            RetrofitClient.getInstance().create(UserApi::class.java).selectUserInfoAsync(),
            object : NetCallback<List<UserInfoBean>>() {
                override fun onSuccess(data: List<UserInfoBean>) {
                    // Only the first element of the response list feeds the display.
                    val user = data[0]
                    findViewById<TextView>(R.id.tv_name).text = "姓名：${user.username.orDefault("未填写")}"
                    // The account line shows the phone field from the response, unlike
                    // MineFragment, which reads the stored session.
                    findViewById<TextView>(R.id.tv_account).text = "账号：${user.phone}"
                }
            },
            scope
        )
    }

    //验证是否登录，跳转下个界面
    private fun startPage(checkLogin: Boolean, clazz: Class<*>) {
        // A logged-out user is sent to login instead of clazz only when checkLogin is true; for
        // example, tapping feedback while logged out starts LoginActivity, while logged in it
        // starts FeedbackActivity.
        if (checkLogin && AppConfigHolder.UserSession.isLoggedIn().not()) {
            startActivity(Intent(activity, LoginActivity::class.java))
        } else {
            startActivity(Intent(activity, clazz))
        }
    }

}

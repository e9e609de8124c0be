/*
 * Shows the same personal-center layout as MineActivity, but as a fragment, so every view lookup
 * goes through requireView() and works only while the fragment's view exists. Row clicks open
 * other screens or web pages, with feedback and settings passing through startPage's login check;
 * unlike the activity, no close button is wired. onResume reloads user info while logged in, and
 * onUserVisible switches the status bar to dark mode whenever the base class calls it.
 */
package com.valdevik.app.main

import android.app.Activity
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.valdevik.app.AppConfigHolder
import com.valdevik.app.NetCallback
import com.valdevik.app.api.UserApi
import com.valdevik.app.bean.UserInfoBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseFragment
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
import org.jetbrains.anko.support.v4.startActivity

class MineFragment : BaseFragment() {
    override fun initView() {
        StatusBarUtil.setPaddingSmart(mContext, requireView().findViewById<LinearLayout>(R.id.rl_title2))
    }

    override fun setListener() {
        requireView().findViewById<LinearLayout>(R.id.tv_xxjl).setOnClickListener { startActivity<MyLearningActivity>() }
        requireView().findViewById<TextView>(R.id.tv_change_info).setOnClickListener { startActivity<InfoActivity>() }
        requireView().findViewById<TextView>(R.id.tv_change_pwd).setOnClickListener { startActivity<ChangePwdActivity>() }
        requireView().findViewById<TextView>(R.id.tv_change_phone).setOnClickListener { startActivity<ChangePhoneActivity>() }
        requireView().findViewById<TextView>(R.id.tv_feedback).setOnClickListener {
            startPage(true, FeedbackActivity::class.java)
        }
        requireView().findViewById<TextView>(R.id.tv_about_us).setOnClickListener {
            BroswerWebviewActivity.start(mContext, "https://lecture.example/mobile//#pages/person/about", "关于我们")
        }
        requireView().findViewById<TextView>(R.id.tv_use_help).setOnClickListener {
            BroswerWebviewActivity.start(mContext, "https://lecture.example/mobile//#pages/person/explan", "使用帮助")
        }
        requireView().findViewById<TextView>(R.id.tv_setting).setOnClickListener {
            startPage(true, SettingActivity::class.java)

        }
        requireView().findViewById<TextView>(R.id.tv_score).setOnClickListener {
            startActivity<MyIntegralActivity>()
        }
    }
    override fun onResume() {
        super.onResume()
        // Reloading on each resume refreshes the name after the user returns from another screen;
        // without a logged-in session no request is made.
        if (AppConfigHolder.UserSession.isLoggedIn()) {
            loadUserInfo()
        }
    }
    private fun loadUserInfo() {
        launchNet(
            RetrofitClient.getInstance().create(UserApi::class.java).selectUserInfoAsync(),
            object : NetCallback<List<UserInfoBean>>() {
                override fun onSuccess(data: List<UserInfoBean>) {
                    // Only the first element of the response list is used.
                    val user = data[0]
                    requireView().findViewById<TextView>(R.id.tv_name).text = "姓名：${user.username.orDefault("未填写")}"
                    // The account line comes from the stored session, not from the response's
                    // phone field, so only the name reflects the server data.
                    requireView().findViewById<TextView>(R.id.tv_account).text = "账号：${AppConfigHolder.UserSession.account()}"
                }
            },
            scope
        )
    }

    //验证是否登录，跳转下个界面
    private fun startPage(checkLogin: Boolean, clazz: Class<*>) {
        // With checkLogin true and no logged-in session, LoginActivity opens in place of clazz;
        // the Intent uses the host activity as its context.
        if (checkLogin && AppConfigHolder.UserSession.isLoggedIn().not()) {
            startActivity(Intent(activity, LoginActivity::class.java))
        } else {
            startActivity(Intent(activity, clazz))
        }
    }
    override fun onUserVisible() {
        super.onUserVisible()
        // The cast requires mContext to hold an Activity; if it holds any other Context, it throws
        // ClassCastException.
        StatusBarUtil.darkMode(mContext as Activity)
    }
    override fun getLayoutId(): Int {
        // Inflates the same activity_mine layout as MineActivity, so both classes depend on the
        // same view ids, and renaming an id means changing both files.
        return R.layout.activity_mine
    }
}

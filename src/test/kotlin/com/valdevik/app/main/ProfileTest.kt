/*
 * Drives the profile tab of MainActivity and every screen its entries open, in Robolectric,
 * against the in-memory server of stubs/server. It checks both what the screens show and what the
 * server's tables hold afterwards. The private helpers all work on view ids: mine starts
 * MainActivity on the profile tab, and open clicks one entry there and returns the activity that
 * click started. Server state lives in the AppServer singleton for the whole JVM, so tests that
 * change a seed user put the old value back in a finally block. Values that must be told apart
 * from earlier runs carry System.nanoTime().
 */
package com.valdevik.app.main

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.valdevik.app.AppConfigHolder.UserSession
import com.valdevik.app.AppTest
import com.valdevik.app.core.base.CommonPagerAdapter
import com.valdevik.app.main.activity.LoginActivity
import com.valdevik.gongguanjt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.server.AppServer
import stubs.server.Call

/** The "我的" tab and the screens its entries open. */
class ProfileTest : AppTest() {
    /**
     * Reads the live row from the server's users table, so assertions see the current token and a
     * finally block writes into the same map the server serves.
     */
    private fun user(account: String) = AppServer.t("users").first { it["account"] == account }
    private fun set(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)
    private fun text(a: Activity, id: Int) = a.findViewById<EditText>(id).text.toString()
    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()
    private fun mine() = start(MainActivity::class.java).also { click(it, R.id.tab_mine) }
    private fun open(id: Int) = mine().let { click(it, id); follow(it) }

    @Test
    fun withoutLoginEntriesAskForLogin() {
        val main = mine()
        see(main, "未登录")
        listOf(R.id.tv_feedback, R.id.tv_setting).forEach {
            click(main, it)
            // nextStartedActivity takes the intent off Robolectric's queue, so each pass sees only
            // the intent its own click started.
            assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun withLoginShowsNameAndAccount() {
        login()
        val main = mine()
        waitText(main, "姓名：张明")
        see(main, "账号：student")
    }

    @Test
    fun loginRefusesBlankAndWrongThenSavesSession() {
        // Without a session the feedback entry opens LoginActivity, which is the screen under test
        // here.
        val a = open(R.id.tv_feedback)
        click(a, R.id.btn_login)
        toast("请输入账号")
        set(a, R.id.et_account, "student")
        click(a, R.id.btn_login)
        toast("请输入密码")
        set(a, R.id.et_password, "bad")
        click(a, R.id.btn_login)
        // The server answers this pair with code 0 and this message; the screen must stay open and
        // no session be stored.
        toast("账号或密码错误")
        assertFalse(UserSession.isLoggedIn() || a.isFinishing)
        set(a, R.id.et_password, "123456")
        click(a, R.id.btn_login)
        waitUntil { a.isFinishing }
        // The token must be the one jwtlogin just wrote into the user's row.
        assertEquals(listOf("student", user("student")["token"]), listOf(UserSession.account(), UserSession.token()))
    }

    @Test
    fun editInfoSavesAndReloads() {
        login()
        var a = open(R.id.tv_change_info)
        waitUntil { text(a, R.id.et_name) == "张明" }
        see(a, "student", "示例学院")
        // A fresh department name, so the value read back after reopening can only come from this
        // save.
        val dept = "系${System.nanoTime()}"
        set(a, R.id.et_yuanxi, dept)
        click(a, R.id.tv_commit)
        waitUntil { a.isFinishing }
        a = open(R.id.tv_change_info)
        waitUntil { text(a, R.id.et_yuanxi) == dept }
        // updateUserInfo overwrites sex and the teacher flag from the form, blank if missing, so
        // these radio buttons prove the save sent them as loaded.
        assertTrue(a.findViewById<RadioButton>(R.id.rb_nan).isChecked && a.findViewById<RadioButton>(R.id.rb_xuesheng).isChecked)
    }

    @Test
    fun changePasswordThenLoginWithIt() = try {
        login("teacher", "654321")
        val a = open(R.id.tv_change_pwd)
        set(a, R.id.et_old_pwd, "654321")
        set(a, R.id.et_new_pwd, "abc111")
        set(a, R.id.et_new_pwd2, "abc222")
        click(a, R.id.btn_commit)
        // The server's updatepwd route takes no second password, so this refusal comes from the
        // screen itself.
        toast("两次输入的新密码不一致")
        set(a, R.id.et_new_pwd2, "abc111")
        click(a, R.id.btn_commit)
        waitUntil { a.isFinishing }
        UserSession.logout()
        login("teacher", "abc111")
    } finally {
        // The users table outlives this test, so the seed password goes back for later logins as
        // teacher, whether or not the steps above passed.
        user("teacher")["password"] = "654321"
    }

    @Test
    fun changePhoneShowsInProfile() = try {
        login("teacher", "654321")
        val a = open(R.id.tv_change_phone)
        // Eleven digits: a nanoTime ending in 12345678 gives 13912345678.
        val phone = "139%08d".format(System.nanoTime() % 100000000)
        set(a, R.id.et_new_phone, phone)
        click(a, R.id.tv_get_code)
        // The code route stores a six-digit code in AppServer.codes under the phone it was sent,
        // which is where the test reads it.
        waitUntil { phone in AppServer.codes }
        set(a, R.id.et_phone, "13800000002")
        set(a, R.id.et_code, AppServer.codes[phone]!!)
        // updateUserPhone needs the old phone to match the user's row and removes the code on use,
        // so a code serves one change only.
        click(a, R.id.btn_commit)
        waitUntil { a.isFinishing }
        waitText(start(MineActivity::class.java), "账号：$phone")
    } finally {
        user("teacher")["phone"] = "13800000002"
    }

    @Test
    fun feedbackIsStored() {
        login()
        val a = open(R.id.tv_feedback)
        val text = "反馈${System.nanoTime()}"
        set(a, R.id.et_content, text)
        click(a, R.id.btn_commit)
        waitUntil { a.isFinishing }
        // addFeedback stores the raw request form plus a date, so this also checks that the app
        // sent the account with the text.
        assertTrue(AppServer.t("feedback").any { it["err_content"] == text && it["account"] == "student" })
    }

    @Test
    fun settingsLogOut() {
        login()
        val a = open(R.id.tv_setting)
        click(a, R.id.btn_logout)
        // No wait here: logout must take effect within the click.
        assertFalse(UserSession.isLoggedIn())
        assertTrue(a.isFinishing)
    }

    @Test
    fun pointsListRows() {
        login()
        val a = open(R.id.tv_score)
        waitText(a, "学习笔记")
        see(a, "总积分：", "观看视频", "完成试卷", "今日获得（")
    }

    @Test
    fun learningRecordsAndNotes() {
        login()
        val token = UserSession.token()
        // Calls the routes directly with the session token: videoPlay makes a progress row for c6,
        // and submitExam with no answers makes a record for e5 scoring 0.
        Call(mapOf("token" to token, "course_id" to "c6")).handle("api/VideoDetail/videoPlay.action")
        Call(mapOf("token" to token, "exam_id" to "e5")).handle("api/exam/submitExam")
        val a = open(R.id.tv_xxjl)
        waitText(a, "思想道德与法治")
        waitText(a, "法律知识竞赛初赛")
        val pager = a.findViewById<ViewPager>(R.id.view_pager)
        val title = "笔记${System.nanoTime()}"
        fun save(e: Activity, id: Int) = click(e, id).also { waitUntil { e.isFinishing } }
        // Setting the page already shown changes nothing, so the pager goes to 1 and back to 2 to
        // select the notes page again.
        fun showNotes() = run { pager.currentItem = 1; pager.currentItem = 2 }
        click(a, R.id.tv_add)
        follow(a).let { set(it, R.id.et_title, title); set(it, R.id.et_body, "正文"); save(it, R.id.btn_save) }
        showNotes()
        waitText(a, title)
        val notes = (pager.adapter as CommonPagerAdapter).getItem(2).requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        // showNotes lists a user's notes newest first, so row 0 is the note this test added.
        fun edit() = notes.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_edit).performClick().let { follow(a) }
        edit().let { assertEquals(title, text(it, R.id.et_title)); set(it, R.id.et_title, "$title 改"); save(it, R.id.btn_save) }
        showNotes()
        waitText(a, "$title 改")
        save(edit(), R.id.btn_delete)
        showNotes()
        waitUntil { title !in texts(a.window.decorView) }
    }
}

/*
 * Opens each home-tab entry and checks what the next screen lists against the stub server's seed.
 * Several tests first reshape server tables with without or seed data through the app's APIs.
 * Tests that touch per-account data log in first. paging checks both list bases: a load-more that
 * finds less than a page adds nothing, and a refresh leaves the same count.
 */
package com.valdevik.app.main

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.valdevik.app.AppConfigHolder.UserSession
import com.valdevik.app.AppTest
import com.valdevik.app.api.ExamApi
import com.valdevik.app.api.MineApi
import com.valdevik.app.api.TestCenterApi
import com.valdevik.app.main.activity.HomeClassicActivity
import com.valdevik.app.main.activity.TeacherDetailActivity
import com.valdevik.app.main.activity.TeacherListActivity
import com.valdevik.app.main.fragment.ExamCenterFragment
import com.valdevik.app.main.fragment.HomeFragment
import com.valdevik.app.main.fragment.TeacherInfoFragment
import com.valdevik.gongguanjt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import stubs.server.AppServer

/** The screens that the home tab opens: search bar, nav grid and the sections' "more" rows. */
class HomeEntriesTest : AppTest() {
    @Test
    fun searchBarFindsCourses() {
        val s = open(home(), "搜索")
        s.findViewById<EditText>(R.id.et_key).setText("法")
        s.findViewById<View>(R.id.tv_search).performClick()
        // The keyword matches both course titles and a speaker's name, so both kinds of result
        // appear.
        see(s, "法律基础", "思想道德与法治", "刘志强")
        absent(s, "毛泽东思想概论")
    }

    @Test
    fun teacherListOpensDetailWithIntroAndCourses() {
        val d = open(open(home(), "专家导航"), "陈晓红")
        see(d, "主讲中国近现代史纲要。", "副教授", "论文二十篇", "党史专题讲座")
        absent(d, "教学名师")
        // An unknown speaker code leaves the info fragment showing its empty-data text.
        val none = start(TeacherDetailActivity::class.java, Intent(d, TeacherDetailActivity::class.java).putExtra("speakerCode", "none"))
        val info = none.supportFragmentManager.fragments.first { it is TeacherInfoFragment }.requireView()
        waitUntil { "暂无数据" in texts(info) }
    }

    /** A pull shows just what the server now holds: one topic image, and no card left from the rows before. */
    @Test
    fun homeRefreshShowsOnlyTheNewTopicsAndCourses() {
        val home = home()
        see(home, "思想道德与法治")
        val root = home.supportFragmentManager.fragments.first { it is HomeFragment }.requireView()
        // Before the pull, the second topic image is visible.
        assertTrue(root.findViewById<View>(R.id.theme_2).isShown)
        without("home_topic", { it["topic_name"] == "tp1" }) {
            without("courses", { it["course_id"] != "c6" }) {
                val layout = root.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
                // The scroll happens in the middle of the refresh, so any card bound from the old
                // rows would still be on screen when the new answer arrives.
                synchronized(AppServer) { // the list is scrolled before the server answers the pull
                    assertTrue(layout.autoRefresh())
                    waitUntil { layout.state == RefreshState.Refreshing }
                    root.findViewById<RecyclerView>(R.id.mRecyclerView).scrollBy(0, 3000)
                }
                waitUntil { layout.state == RefreshState.None }
                assertFalse(root.findViewById<View>(R.id.theme_2).isShown)
                // Exactly 9 上线日期 labels must remain, so no card from the earlier rows survives the
                // refresh.
                assertEquals(9, Regex("上线日期：").findAll(texts(root)).count())
            }
        }
    }

    @Test
    fun moreRowsOpenThemeAndCategoryCourses() {
        val h = home()
        // Each more row opens its own screen with its own filter, so courses outside that filter
        // must be absent.
        val t = open(h, "更多专题课程")
        see(t, "理论学习", "毛泽东思想概论", "法律基础")
        absent(t, "党史专题讲座")
        val c = open(h, "更多课程")
        see(c, "思想政治", "马克思主义基本原理", "毛泽东思想概论")
        absent(c, "法律基础")
    }

    @Test
    fun allSubjectsOpenCategoryOrStoreTheChoice() {
        val all = start(HomeClassicActivity::class.java)
        see(all, "全部学科", "(85分钟)")
        val list = open(all, "中国历史")
        see(list, "党史专题讲座")
        absent(list, "法律基础")
        val pick = open(open(home(), "综合自测"), "当前科目")
        see(pick, "选择科目", "法律基础")
        tap(pick, "法律基础")
        // Picking a subject stores its code and name in the user session and closes the picker.
        assertEquals("k3", UserSession.currentTypeCode())
        assertEquals("法律基础", UserSession.currentTypeName())
        assertTrue(pick.isFinishing)
    }

    @Test
    fun retrievalFindsCoursesThenExams() {
        val r = open(home(), "资源检索")
        see(r, "思想道德与法治")
        r.findViewById<EditText>(R.id.et_key).setText("党史")
        r.findViewById<View>(R.id.tv_search).performClick()
        // The keyword search first replaces the default course list.
        waitUntil { "思想道德与法治" !in texts(r.window.decorView) }
        see(r, "党史专题讲座")
        // After switching to the exam option, the same keyword lists exams instead of courses.
        r.findViewById<RadioButton>(R.id.rb_exam).isChecked = true
        r.findViewById<View>(R.id.tv_search).performClick()
        see(r, "党史知识竞赛初赛")
        absent(r, "党史专题讲座")
    }

    @Test
    fun studyPlansAddEditDelete() {
        login()
        val p = open(home(), "学习计划")
        val t = "计划" + System.nanoTime()
        fun save(title: String) {
            p.findViewById<EditText>(R.id.et_title).setText(title)
            p.findViewById<EditText>(R.id.et_body).setText("读书")
            p.findViewById<View>(R.id.btn_save).performClick()
            // An emptied title field shows that the save went through and the form was reset.
            waitUntil { p.findViewById<EditText>(R.id.et_title).text.isEmpty() }
        }
        save(t + "甲")
        see(p, t + "甲", "读书")
        // Tapping a plan loads it for editing, so the next save replaces it instead of adding
        // another.
        tap(p, t + "甲")
        save(t + "乙")
        see(p, t + "乙")
        absent(p, t + "甲")
        // A long press opens a confirmation dialog, and accepting it deletes the plan.
        tap(p, t + "乙", long = true)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { t !in texts(p.window.decorView) }
    }

    @Test
    fun collectionsShowCoursesExamsAndQuestions() {
        login()
        tap(open(home(), "思想道德与法治"), "收藏课程")
        toast("收藏成功")
        call(api<MineApi>().addQCollectAsync(examId = "e5", questioncode = "q12"))
        // collectExam toggles, so if the first call does not answer 收藏成功 it removed an existing
        // collection, and the second call restores it.
        if (call(api<ExamApi>().collectExam("e5")).data != "收藏成功") call(api<ExamApi>().collectExam("e5"))
        val c = open(home(), "我的收藏")
        see(c, "思想道德与法治")
        tap(c, "试卷")
        see(c, "法律知识竞赛初赛")
        tap(c, "试题")
        see(c, "未成年人不受法律保护。")
    }

    /**
     * A page holds 20, more than the seed's 3 teachers: load-more adds none. A pull, as a user
     * starts it, ends idle with the server's rows, on both list bases (the exam tab's list).
     */
    @Test
    fun listBasesLoadNextPageAndRefreshReplaces() {
        paging(start(TeacherListActivity::class.java).window.decorView, 3)
        val exams = (examTab() as MainActivity).supportFragmentManager.fragments.first { it is ExamCenterFragment }.requireView()
        // The exam tab's list holds one row more than the hot exams the server returns.
        paging(exams, call(api<TestCenterApi>().hotExamAsync()).data.size + 1)
    }

    private fun paging(root: View, count: Int) {
        val layout = root.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
        val rows = root.findViewById<RecyclerView>(R.id.mRecyclerView).adapter!!
        waitUntil { rows.itemCount == count }
        // Load-more runs before refresh, and each must end idle with the row count unchanged.
        listOf({ layout.autoLoadMore() }, { layout.autoRefresh() }).forEach { pull ->
            assertTrue(pull())
            waitUntil { layout.state == RefreshState.None }
            assertEquals(count, rows.itemCount)
        }
    }
}

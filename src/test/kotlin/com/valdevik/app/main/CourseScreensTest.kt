/*
 * Walks the course-related screens from their entry points. After each step it checks the loaded
 * texts and the video player's url, title and play state. without empties a table to check the
 * empty states, and restores it afterwards.
 */
package com.valdevik.app.main

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.valdevik.app.AppTest
import com.valdevik.app.main.activity.HistoryTodayActivity
import com.valdevik.app.main.activity.KemuActivity
import com.valdevik.app.main.activity.LearningLibraryActivity
import com.valdevik.gongguanjt.R
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The course, lesson, textbook, history and subject screens. */
class CourseScreensTest : AppTest() {
    @Test
    fun courseCardOpensVideoPageAndTabs() {
        // Sticky events are cleared first, so none left by an earlier test can reach the video
        // page.
        EventBus.getDefault().removeAllStickyEvents()
        val v = open(home(), "马克思主义基本原理")
        see(v, "马克思主义基本原理课程简介。", "马克思主义基本原理讲义", "马克思主义基本原理课件")
        assertTrue(player(v).url!!.contains("c1v1"))
        assertEquals("马克思主义基本原理", player(v).title)
        // Switching the pager to its third page brings up the related exam list.
        v.findViewById<ViewPager>(R.id.mViewPager).currentItem = 2
        see(v, "思想政治综合自测（一）")
    }

    @Test
    fun dailyLessonLoadsNewestAndPlaysTappedOne() {
        val d = open(home(), "每日一课")
        // The newest lesson is loaded into the player without starting it; a tapped lesson
        // replaces it, starts playing and sets the time label.
        waitUntil { player(d).url?.contains("c5v1") == true }
        assertFalse(player(d).isPlaying)
        tap(d, "第1课")
        assertTrue(player(d).url!!.contains("c1v1") && player(d).isPlaying)
        assertEquals("第1课", d.findViewById<TextView>(R.id.tv_time).text.toString())
        without("courses") {
            val none = open(home(), "每日一课")
            // With the courses table empty, the screen shows 暂无数据 and leaves the player without a
            // url.
            waitText(none, "暂无数据")
            assertEquals(null, player(none).url)
        }
    }

    @Test
    fun historyTodayListsAndPlaysTodayAndPickedDate() {
        val a = start(HistoryTodayActivity::class.java)
        see(a, "南昌起义（1927年）")
        val today = a.findViewById<TextView>(R.id.tv_today_time2).text.toString()
        // The today label is itself tappable, and the play screen it opens shows the same text.
        see(open(a, today), today)
        tap(a, "筛选")
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            // DatePicker months are zero-based, so 6 selects the seventh month.
            updateDate(2024, 6, 1)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Confirming the date starts the play screen directly, and its player holds the row's play
        // url as stored.
        val p = follow(a)
        see(p, "中国共产党成立（1921年）")
        assertEquals("h4", player(p).url)
    }

    @Test
    fun textbookDetailListsSeriesAndPlaysVideo() {
        val d = open(start(LearningLibraryActivity::class.java), "中国近现代史纲要")
        see(d, "ISBN：978-7-04-000002-8", "本书讲述中国近现代历史进程。")
        tap(d, "第一章 反对外国侵略的斗争")
        val v = open(d, "鸦片战争")
        see(v, "鸦片战争")
        assertTrue(player(v).url!!.contains("x3a"))
    }

    @Test
    fun topCategoryTapReloadsSubjects() {
        val k = start(KemuActivity::class.java)
        val top = k.findViewById<RecyclerView>(R.id.mRecyclerView)
        see(k, "中国历史", "马克思主义原理", "毛泽东思想")
        tap(k, "中国历史")
        see(k, "中国近代史")
        absent(k, "毛泽东思想")
        // After the tap, only the second top row is checked and the first is cleared.
        assertTrue((top.getChildAt(1) as CheckBox).isChecked && !(top.getChildAt(0) as CheckBox).isChecked)
    }
}

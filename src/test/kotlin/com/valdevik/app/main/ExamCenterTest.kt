/*
 * Covers the exam tab and the screens it leads to: the hot exam list, preparation with collection,
 * subject and competition switching, and random paper creation. Server state is read through the
 * app's own APIs. Names built from System.nanoTime keep created papers apart across runs.
 */
package com.valdevik.app.main

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
import com.valdevik.app.AppTest
import com.valdevik.app.api.MineApi
import com.valdevik.app.main.activity.exam.PrepareExamActivity
import com.valdevik.gongguanjt.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class ExamCenterTest : AppTest() {
    @Test
    fun examTabShowsNavGridAndHotExams() {
        val main = examTab()
        waitText(main, "法律知识竞赛初赛")
        see(main, "综合自测", "每日一题", "错题记录", "错题组卷", "思想政治综合自测（一）")
        // The dated daily question row does not appear on this tab; only the nav grid entry does.
        absent(main, "每日一题 6月2日")
    }

    @Test
    fun prepareExamShowsDetailsAndTogglesCollection() {
        login()
        val prep = open(examTab(), "思想政治综合自测（一）")
        waitText(prep, "试卷类型：综合自测")
        see(prep, "思想政治综合自测（一）", "包含题型：单选题、多选题、判断题", "建议答题时长：30分钟")
        // Collection state is read from the server rather than from the icon, so the toggle is
        // checked where it is stored.
        fun collected() = call(api<MineApi>().showECollectAsync(examStyle = 0, page = 1)).data.any { it.exam_id == "e1" }
        val before = collected()
        // Toggling first to the opposite state and then back leaves the collection as it was
        // found.
        listOf(!before, before).forEach { want ->
            prep.findViewById<View>(R.id.img_collect).performClick()
            waitUntil { collected() == want }
        }
        // An unknown exam id must produce the not-found toast and a closed loading dialog.
        start(PrepareExamActivity::class.java, Intent(prep, PrepareExamActivity::class.java).putExtra("examId", "none"))
        toast("试卷不存在")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun selfTestListsExamsOfChosenSubject() {
        val zclx = open(examTab(), "综合自测")
        waitText(zclx, "思想政治综合自测（一）")
        val pick = open(zclx, "当前科目：（点击切换）")
        waitText(pick, "中国历史")
        tap(pick, "中国历史")
        assertTrue(pick.isFinishing)
        // The picker only finishes itself; calling onResume by hand makes the self-test screen
        // reload for the newly stored subject.
        getInstrumentation().callActivityOnResume(zclx)
        waitUntil { "思想政治综合自测（一）" !in texts(zclx.window.decorView) }
        see(zclx, "当前科目：中国历史（点击切换）")
        waitText(open(zclx, "中国历史综合自测（一）"), "试卷类型：综合自测")
    }

    @Test
    fun competitionsListTheirExams() {
        val ztjs = open(start(MainActivity::class.java), "专题竞赛")
        waitText(ztjs, "党史知识竞赛初赛")
        // The switch opens a list dialog, and clicking position 1 picks the second competition.
        tap(ztjs, "当前竞赛：党史知识竞赛（点击切换）")
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        waitText(ztjs, "法律知识竞赛初赛")
        absent(ztjs, "党史知识竞赛初赛")
    }

    @Test
    fun randomPaperIsCreatedListedAndOpened() {
        login()
        val name = "随机卷" + System.nanoTime()
        val form = open(open(examTab(), "综合自测"), "随机组卷")
        waitText(form, "思想政治")
        form.findViewById<EditText>(R.id.et_exam_name).setText(name)
        form.findViewById<EditText>(R.id.et_exam_time).setText("15")
        tap(form, "下一步")
        val num = follow(form)
        see(num, "$name  15分钟")
        val types = num.findViewById<ViewGroup>(R.id.ll_types)
        // The question-type fields are added only after the types load, so the test waits for the
        // first one.
        waitUntil { types.childCount > 0 }
        (types.getChildAt(0) as EditText).setText("1")
        tap(num, "生成试卷")
        // Generating the paper finishes the count screen and starts the next one, which lists the
        // new paper by its name.
        waitUntil { num.isFinishing }
        val exam = open(follow(num), name)
        waitText(exam, "1/1  单选题")
        see(exam, "考试模式")
    }
}

/*
 * Drives the answering flows of the practice and exam screens and checks the results both on
 * screen and in the stub server's tables. submit posts a JSON object mapping question codes to
 * answers through the app's API, which creates wrong-answer records before a screen reads them.
 * Seed rows changed here are put back through finally or without.
 */
package com.valdevik.app.main

import android.content.Intent
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.valdevik.app.AppTest
import com.valdevik.app.api.ExamApi
import com.valdevik.app.main.activity.QuestionDetailActivity
import com.valdevik.gongguanjt.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.AppServer

class ExamTakingTest : AppTest() {
    private fun submit(examId: String, answers: String) = call(api<ExamApi>().submitExamAsync(examId, answers))

    @Test
    fun dailyPracticeShowsTheAnswerOnceAnswered() {
        val daily = open(examTab(), "每日一题")
        waitText(daily, "上线日期：2024-06-02")
        see(daily, "每日一题 6月2日", "每日一题 6月1日")
        val exam = open(daily, "每日一题 6月1日")
        waitText(exam, "五四运动爆发于1919年。")
        // In practice mode the correct answer stays hidden until an option is chosen.
        absent(exam, "正确答案")
        tap(exam, "B. 错误")
        see(exam, "练习模式", "正确答案：A")
        val fill = open(open(examTab(), "中国历史综合自测（一）"), "练习模式")
        waitText(fill, "中国近代史的起点是")
        // The third question is the fill-in one, and its answer field is the first child of the
        // options area.
        repeat(2) { tap(fill, "下一题") }
        val field = fill.findViewById<ViewGroup>(R.id.ll_options).getChildAt(0) as EditText
        field.setText("1950")
        // Typing a wrong fill-in answer is enough to reveal the correct one.
        see(fill, "正确答案：1949")
        // The same EditText stays in place once the answer appears, so the field is not rebuilt
        // while the user types.
        assertSame(field, fill.findViewById<ViewGroup>(R.id.ll_options).getChildAt(0))
        // With every daily question removed, the daily screen must still finish loading.
        without("exams", { it["exam_stylename"] != "每日一题" }) { see(open(examTab(), "每日一题")) }
    }

    @Test
    fun examModeScoresThroughTheMenuAndKeepsWrongAnswers() {
        login()
        val exam = open(open(examTab(), "思想政治综合自测（一）"), "考试模式")
        waitText(exam, "马克思主义最根本的世界观和方法论是")
        tap(exam, "A. 唯心主义")
        tap(exam, "下一题")
        listOf("A. 马克思主义哲学", "B. 马克思主义政治经济学", "C. 科学社会主义").forEach { tap(exam, it) }
        // In exam mode answers stay hidden until the paper is handed in.
        absent(exam, "正确答案")
        tap(exam, "更多")
        // The hand-in item sits in a popup window outside the activity's view tree, so it is
        // tapped through the popup's content view.
        tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, "交卷")
        // The score is shown in a dialog, so it is read from that dialog's own decor view.
        waitUntil { "得分：33" in texts(ShadowDialog.getLatestDialog().window!!.decorView) }
        see(exam, "正确答案：ABC")
        val wrong = open(examTab(), "错题记录")
        waitText(wrong, "马克思主义最根本的世界观和方法论是")
        // The wrongly answered question then appears in the wrong-answer list with both the user's
        // answer and the correct one.
        see(wrong, "你的答案：A  正确答案：B")
    }

    @Test
    fun reportErrorNeedsADescription() {
        login()
        val exam = open(open(examTab(), "中国历史综合自测（一）"), "练习模式")
        waitText(exam, "中国近代史的起点是")
        val report = open(exam, "纠错")
        val shown = ShadowDialog.getLatestDialog()
        tap(report, "提交")
        // Without a description, submit sends nothing: no new dialog appears and the screen stays
        // open.
        assertSame(shown, ShadowDialog.getLatestDialog()) // no "上报中" tip: nothing was sent
        assertFalse(report.isFinishing)
        val text = "选项有误" + System.nanoTime()
        report.findViewById<EditText>(R.id.et_content).setText(text)
        tap(report, "试题错误")
        tap(report, "提交")
        waitUntil { report.isFinishing }
        // The stored report must carry the typed text, the chosen type and the question's code.
        assertTrue(AppServer.t("reports").any { it["content"] == text && it["type"] == "试题错误" && it["question_code"] == "q4" })
    }

    @Test
    fun questionDetailShowsStemOptionsAndAnswer() {
        login()
        // Submitting a wrong answer first makes sure the question is in the wrong-answer list.
        submit("e3", """{"q7":"A"}""")
        val detail = open(open(examTab(), "错题记录"), "我国的根本大法是")
        waitText(detail, "宪法")
        // The options and the answer letter are separate text views, each on its own line.
        see(detail, "题目详情", "我国的根本大法是", "刑法\n民法典\n宪法\n行政法\nC\n")
        val q = AppServer.t("questions").first { it["question_code"] == "q7" }
        // With prim_question emptied, the detail screen must show second_question as the stem.
        q.putAll(mapOf("prim_question" to "", "second_question" to "下列哪部是根本大法"))
        try {
            see(start(QuestionDetailActivity::class.java, Intent(detail.intent)), "下列哪部是根本大法", "宪法")
        } finally {
            // finally restores the seed row for other tests.
            q.putAll(mapOf("prim_question" to "我国的根本大法是", "second_question" to ""))
        }
    }

    @Test
    fun wrongQuestionsAreDeletedAndMakePapers() {
        login()
        // Two wrong answers put questions from two exams into the list.
        submit("e5", """{"q11":"A"}""")
        submit("e2", """{"q6":"1950"}""")
        val wrong = open(examTab(), "错题记录")
        waitText(wrong, "民法典施行于")
        // A long press asks for confirmation, and accepting it deletes the record on the server as
        // well.
        tap(wrong, "民法典施行于", long = true)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { "民法典施行于" !in texts(wrong.window.decorView) }
        assertTrue(AppServer.t("errors").none { it["account"] == "student" && it["question_code"] == "q11" })
        val papers = open(examTab(), "错题组卷")
        waitText(papers, "中国历史 1")
        waitText(open(papers, "点击组卷"), "中华人民共和国成立于____年。")
        waitText(papers, "1题")
    }
}

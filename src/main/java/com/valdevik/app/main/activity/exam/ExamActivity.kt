/*
 * Runs the question set of one exam. initData loads the questions, show renders one of them, and
 * answers keeps each choice by question code across navigation. A tap on an option updates answers
 * and redraws the question, and fill-in fields write answers as the user types. commitExam sends
 * answers as JSON and, on success, sets submitted, which locks input and reveals every answer on
 * redraw. commitExam, showSheet and collect are public and are not called from this class's own
 * listeners.
 */
package com.valdevik.app.main.activity.exam

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.valdevik.app.NetCallback
import com.valdevik.app.api.ExamApi
import com.valdevik.app.api.MineApi
import com.valdevik.app.bean.QuestionDetailBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseActivity
import com.valdevik.app.core.extension.launchNet
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.activity_exam.*

/**
 * mode 0 practice (the right answer shows once a question is answered), 1 exam (only after
 * submitting).
 */
class ExamActivity : BaseActivity() {
    private val examId by lazy { intent.getStringExtra("examId") ?: "" }
    private val mode by lazy { intent.getIntExtra("mode", 0) }
    private val api by lazy { RetrofitClient.getInstance().create(ExamApi::class.java) }
    private val menu by lazy { ExamMenu(this) }
    private var questions = listOf<QuestionDetailBean>()
    // question_code → chosen letters, e.g. "A" or "AC"
    private val answers = HashMap<String, String>()
    // Position of the question on screen. Only show sets it, and the prev and next buttons keep it
    // within 0 to questions.size - 1.
    private var index = 0
    // Set only by a successful submit. After that, choose ignores taps, fill-in fields are
    // disabled and showAnswer always reveals the answer.
    private var submitted = false

    override fun getContentView(): Int = R.layout.activity_exam

    override fun hasToolbar(): Boolean = true

    override fun initView() {
        setToolbar(if (mode == 0) "练习模式" else "考试模式", true)
    }

    override fun initData() {
        launchNet(api.getQuestionsAsync(examId), object : NetCallback<List<QuestionDetailBean>>(dialog = dialog("加载中")) {
            override fun onSuccess(data: List<QuestionDetailBean>) {
                questions = data
                // An empty question list leaves the screen blank, because show is called only when
                // at least one question exists.
                if (data.isNotEmpty()) show(0)
            }
        }, scope)
    }

    override fun setListener() {
        // With no questions neither button moves, since index 0 fails both range checks.
        tv_prev.setOnClickListener { if (index > 0) show(index - 1) }
        tv_next.setOnClickListener { if (index < questions.size - 1) show(index + 1) }
        tv_menu.setOnClickListener { menu.show(it) }
        tv_report.setOnClickListener {
            // A loaded question is needed to know which question code to report.
            if (questions.isNotEmpty()) ReportErrorActivity.start(this, questions[index].question_code)
        }
    }

    private fun show(i: Int) {
        index = i
        val q = questions[i]
        // An empty string stands for an unanswered question.
        val chosen = answers[q.question_code] ?: ""
        // For example, the third of ten questions shows 3/10 followed by its subjectStyle.
        tv_index.text = String.format("%d/%d  %s", i + 1, questions.size, q.subjectStyle)
        tv_question.text = q.prim_question
        // Option views are rebuilt on every show, so the highlights always match answers.
        ll_options.removeAllViews()
        // The five option slots map to letters by position, from first as A to fifth as E. Empty
        // slots are skipped but keep their letter, so options set only in first and third show as
        // A and C.
        listOf(q.first, q.second, q.third, q.fourth, q.fifth).forEachIndexed { n, option ->
            if (option.isNullOrEmpty()) return@forEachIndexed
            val letter = ('A' + n).toString()
            val tv = TextView(this)
            tv.text = String.format("%s. %s", letter, option)
            tv.setPadding(20, 20, 20, 20)
            // A multi-choice answer such as AC highlights every letter it contains.
            if (chosen.contains(letter)) tv.setBackgroundColor(Color.parseColor("#BBDEFB"))
            tv.setOnClickListener { choose(q, letter) }
            ll_options.addView(tv)
        }
        if (ll_options.childCount == 0) {
            // A question without options (fill-in) is answered in a text field.
            val et = EditText(this)
            et.hint = "请输入答案"
            et.setText(chosen)
            et.isEnabled = !submitted
            et.doAfterTextChanged {
                // Each edit stores the full text and refreshes the answer line, so in practice
                // mode the answer appears once something is typed.
                answers[q.question_code] = it.toString()
                showAnswer(q)
            }
            ll_options.addView(et)
        }
        showAnswer(q)
    }

    /** Shows the right answer once submitted, or in practice mode once [q] is answered. */
    private fun showAnswer(q: QuestionDetailBean) {
        if (submitted || (mode == 0 && !answers[q.question_code].isNullOrEmpty())) {
            // A null discription prints as an empty second line.
            tv_answer.text = String.format("正确答案：%s\n%s", q.ref_answer, q.discription ?: "")
            tv_answer.visible()
        } else {
            tv_answer.gone()
        }
    }

    private fun choose(q: QuestionDetailBean, letter: String) {
        if (submitted) return
        val old = answers[q.question_code] ?: ""
        // A single-choice question replaces the answer with the tapped letter. For a multi-choice
        // question, tapping a chosen letter removes it; otherwise the letter is appended and the
        // string is sorted. For example, with AC chosen, tapping B gives ACB, which sorts to ABC,
        // and tapping C then gives AB.
        answers[q.question_code] = when {
            q.questiontype != "multi" -> letter
            old.contains(letter) -> old.replace(letter, "")
            else -> (old + letter).toList().sorted().joinToString("")
        }
        // Redrawing the whole question updates the highlights and the practice-mode answer line.
        show(index)
    }

    fun commitExam() {
        // Once submitted this does nothing. A failed request leaves submitted false, so submitting
        // can be tried again.
        if (submitted) return
        // answers is serialized as a JSON object from question code to chosen letters. Questions
        // never answered are absent from it.
        launchNet(api.submitExamAsync(examId, Gson().toJson(answers)), object : NetCallback<String>(dialog = dialog("交卷中")) {
            override fun onSuccess(data: String) {
                submitted = true
                // Redraws the current question so its input locks and its answer shows.
                if (questions.isNotEmpty()) show(index)
                AlertDialog.Builder(this@ExamActivity).setTitle("交卷成功")
                    .setMessage("得分：$data").setPositiveButton("确定", null).show()
            }
        }, scope)
    }

    fun showSheet() {
        // For example, question 2 answered AC shows as 第2题 AC. An empty entry, such as a cleared
        // fill-in field, shows 未答 just like a missing one.
        val items = questions.mapIndexed { i, q ->
            String.format("第%d题  %s", i + 1, answers[q.question_code]?.ifEmpty { null } ?: "未答")
        }
        AlertDialog.Builder(this).setTitle("答题卡")
            .setItems(items.toTypedArray()) { _, i -> show(i) }.show()
    }

    fun collect() {
        if (questions.isEmpty()) return
        val q = questions[index]
        // Favourites the question currently shown, identified by the exam id and its question
        // code.
        launchNet(RetrofitClient.getInstance().create(MineApi::class.java).addQCollectAsync(examId = examId, questioncode = q.question_code),
            object : NetCallback<String>() {
                override fun onSuccess(data: String) {
                    ToastUtils.showShort("收藏成功")
                }
            }, scope)
    }

    companion object {
        fun start(context: Context, examId: String, mode: Int) {
            val intent = Intent(context, ExamActivity::class.java)
            intent.putExtra("examId", examId)
            intent.putExtra("mode", mode)
            context.startActivity(intent)
        }
    }
}

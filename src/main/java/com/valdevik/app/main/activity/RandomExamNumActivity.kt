/*
 * Creates a practice paper for one type code. initData asks the server for the question types and
 * adds one numeric field per type, recording each in inputs. On submit, only fields with a
 * positive count are sent, as two comma-joined lists in matching order. Success opens
 * CreatHistoryActivity with type 3 and closes this screen.
 */
package com.valdevik.app.main.activity

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.widget.EditText
import com.blankj.utilcode.util.ToastUtils
import com.valdevik.app.NetCallback
import com.valdevik.app.api.TestCenterApi
import com.valdevik.app.bean.ExamTypeBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseActivity
import com.valdevik.app.core.extension.launchNet
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.activity_random_exam_num.*

/**
 * Question count per question type, then the paper is created. Several types go out
 * comma-joined in SubjectTypeEname and Num, in the same order.
 */
class RandomExamNumActivity : BaseActivity() {
    private val api by lazy { RetrofitClient.getInstance().create(TestCenterApi::class.java) }
    private val typeCode by lazy { intent.getStringExtra("typeCode") ?: "" }
    private val examName by lazy { intent.getStringExtra("examName") ?: "" }
    private val examTime by lazy { intent.getStringExtra("examTime") ?: "" }
    // SubjectTypeEname → the count field of that type
    private val inputs = LinkedHashMap<String, EditText>()

    override fun getContentView(): Int = R.layout.activity_random_exam_num

    override fun hasToolbar() = true

    override fun initView() {
        setToolbar("选择题量", true)
        // For example, examName "X" and examTime "30" show as "X  30分钟".
        tv_info.text = String.format("%s  %s分钟", examName, examTime)
    }

    override fun initData() {
        launchNet(api.getCNameByCodeAsync(typeCode = typeCode), object : NetCallback<List<ExamTypeBean.CNameAndeName>>() {
            override fun onSuccess(data: List<ExamTypeBean.CNameAndeName>) {
                data.forEach {
                    val et = EditText(activity)
                    // The maximum appears only in the hint; nothing here compares the typed count
                    // with it.
                    et.hint = String.format("%s（最多%d题）", it.SubjectTypeCname, it.num)
                    et.inputType = InputType.TYPE_CLASS_NUMBER
                    ll_types.addView(et)
                    // A repeated SubjectTypeEname would replace the earlier entry in the map while
                    // both fields stay on screen.
                    inputs[it.SubjectTypeEname] = et
                }
            }
        }, scope)
    }

    override fun setListener() {
        bt_commit.setOnClickListener {
            // Empty, non-numeric and zero fields are all left out. For example, A "5", B "" and C
            // "3" keep A and C.
            val chosen = inputs.filter { (it.value.text.toString().toIntOrNull() ?: 0) > 0 }
            if (chosen.isEmpty()) {
                ToastUtils.showShort("请输入题量")
                return@setOnClickListener
            }
            // The example above sends subjectTypeEname "A,C" and num "5,3". Counts are sent as
            // typed, so "05" stays "05".
            launchNet(api.getExerciseExamAsync(typeCode = typeCode, subjectTypeEname = chosen.keys.joinToString(","),
                examName = examName, num = chosen.values.joinToString(",") { it.text.toString() }, timeLimit = examTime),
                object : NetCallback<String>(dialog = dialog("组卷中")) {
                    override fun onSuccess(data: String) {
                        ToastUtils.showShort("组卷成功")
                        // Type 3 selects the list of papers created here.
                        CreatHistoryActivity.start(activity, 3)
                        finish()
                    }
                }, scope)
        }
    }

    companion object {
        /**
         * All three extras are strings; examTime is shown on screen and sent as the time limit.
         */
        fun start(context: Context, typeCode: String, examName: String, examTime: String) {
            val intent = Intent(context, RandomExamNumActivity::class.java)
            intent.putExtra("typeCode", typeCode)
            intent.putExtra("examName", examName)
            intent.putExtra("examTime", examTime)
            context.startActivity(intent)
        }
    }
}

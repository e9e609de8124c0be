/*
 * Collects the settings for a randomly generated exam. The subject list for the session's current
 * type is loaded once in initData, and the user picks one entry through a checkable dialog and
 * enters an exam name and time. bt_next then passes the chosen typeCode, the name and the time on
 * to RandomExamNumActivity. subjects and selectedIndex are the shared state, and selectedIndex is
 * an index into subjects that starts at 0.
 */
package com.valdevik.app.main.activity

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.valdevik.app.AppConfigHolder
import com.valdevik.app.NetCallback
import com.valdevik.app.api.TestCenterApi
import com.valdevik.app.bean.SubjectsBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseActivity
import com.valdevik.app.core.extension.access
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.core.utils.StatusBarUtil
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.activity_random_exam.*

class RandomExamActivity : BaseActivity() {

    private val api: TestCenterApi by lazy { RetrofitClient.getInstance().create(TestCenterApi::class.java) }

    // Null until the request succeeds; both the picker and the next button do nothing while it is
    // null or empty.
    var subjects: List<SubjectsBean.Data>? = null

    var selectedIndex = 0

    override fun initView() {
        StatusBarUtil.setPaddingSmart(this, root)
    }

    override fun initData() {
        loadSubjects()
    }

    private fun loadSubjects() {
        launchNet(api.getByGrandTypeCodeAsync(typeCode = AppConfigHolder.UserSession.currentTypeCode()),
            object : NetCallback<List<SubjectsBean.Data>>() {
                override fun onSuccess(result: List<SubjectsBean.Data>) {
                    val list = result.toMutableList()
                    // An empty server result is replaced by a single entry built from the
                    // session's current type code and name, so the list is never empty once it is
                    // stored.
                    if (list.isEmpty()) {
                        list.add(SubjectsBean.Data(AppConfigHolder.UserSession.currentTypeCode(), AppConfigHolder.UserSession.currentTypeName()))
                    }
                    subjects = list
                    // Shows the first entry, which matches the initial selectedIndex of 0.
                    tv_subjects.text = list[0].typeName
                }
            }, scope)
    }

    override fun setListener() {
        iv_back.setOnClickListener { finish() }

        ll_subjects.setOnClickListener { showSubjectPicker() }

        bt_next.setOnClickListener { validateAndNext() }

        iv_history.setOnClickListener { CreatHistoryActivity.start(this, 3) }
    }

    private fun validateAndNext() {
        if (subjects == null || subjects!!.isEmpty()) {
            return
        }
        val examName = et_exam_name.text.toString()
        // access returns null when the text fails its check, and the method stops there; the name
        // is checked before the time.
        examName.access("请输入试卷名称") ?: return
        val examTime = et_exam_time.text.toString()
        examTime.access("请输入考试时间") ?: return

        RandomExamNumActivity.start(this, subjects!![selectedIndex].typeCode, examName, examTime)
    }

    private fun showSubjectPicker() {
        val items = mutableListOf<String>()

        if (subjects == null || subjects!!.isEmpty()) {
            return
        }

        subjects!!.forEach {
            items.add(it.typeName)
        }

        // setCheckedIndex marks the current selection. Picking an item stores its position,
        // updates the label and closes the dialog, so the next call to validateAndNext uses the
        // newly chosen subject.
        QMUIDialog.CheckableDialogBuilder(activity)
                .setCheckedIndex(selectedIndex)
                .addItems(items.toTypedArray()) { dialog, which ->
                    selectedIndex = which
                    tv_subjects.text = items[which]
                    dialog.dismiss()
                }.create().show()
    }


    override fun getContentView() = R.layout.activity_random_exam
}

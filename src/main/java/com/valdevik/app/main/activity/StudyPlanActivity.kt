/*
 * Manages study plans through HomeApi. initData fetches every plan into the list, and a single
 * form serves both adding and changing a plan. The editing field decides which call the save
 * button makes: tapping a row fills the form and sets it, and submit's success resets it and
 * reloads the whole list. Every write (add, change and delete) goes through submit, so all of them
 * share the same progress dialog and refresh.
 */
package com.valdevik.app.main.activity

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdevik.app.NetCallback
import com.valdevik.app.api.HomeApi
import com.valdevik.app.bean.StudyPlanBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseActivity
import com.valdevik.app.core.extension.checkInput
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.core.network.CommonData
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.activity_study_plan.*
import kotlinx.coroutines.Deferred

/**
 * 学习计划: the form adds a plan, or saves the plan tapped in the list; a long press deletes one.
 */
class StudyPlanActivity : BaseActivity() {

    private val api by lazy { RetrofitClient.getInstance().create(HomeApi::class.java) }

    // The plan being edited; null while adding.
    private var editing: StudyPlanBean? = null

    /**
     * Uses the platform's two-line item layout. The first line shows the date followed by the
     * title, and the second line shows the body.
     */
    private val adapter = object : BaseQuickAdapter<StudyPlanBean, BaseViewHolder>(android.R.layout.simple_list_item_2) {
        override fun convert(holder: BaseViewHolder, item: StudyPlanBean) {
            holder.setText(android.R.id.text1, "${item.setting_date}  ${item.title}").setText(android.R.id.text2, item.body)
        }
    }

    override fun getContentView() = R.layout.activity_study_plan

    override fun hasToolbar() = true

    override fun initView() {
        setToolbar("学习计划", true)
        // The date field starts at today's date in yyyy-MM-dd form, and a new plan is added with
        // that date unless the user changes it.
        et_date.setText(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")))
        rv_plan.layoutManager = LinearLayoutManager(this)
        rv_plan.adapter = adapter
    }

    override fun initData() {
        launchNet(api.planAllData(), object : NetCallback<List<StudyPlanBean>>() {
            override fun onSuccess(data: List<StudyPlanBean>) {
                adapter.setList(data)
            }
        }, scope)
    }

    override fun setListener() {
        adapter.setOnItemClickListener { _, _, i ->
            val plan = adapter.data[i]
            // Remembering the tapped plan switches the save button from adding a new plan to
            // changing this plan's id.
            editing = plan
            et_date.setText(plan.setting_date)
            et_title.setText(plan.title)
            et_body.setText(plan.body)
            btn_save.text = "保存修改"
        }
        adapter.setOnItemLongClickListener { _, _, i ->
            val plan = adapter.data[i]
            // Deletion asks for confirmation first, and only the positive button sends planDelete.
            AlertDialog.Builder(this).setMessage("删除计划“${plan.title}”？")
                .setPositiveButton("删除") { _, _ -> submit(api.planDelete(plan.plan_id)) }
                .setNegativeButton("取消", null).show()
            // Returning true reports the long press as handled.
            true
        }
        btn_save.setOnClickListener {
            val date = et_date.text.toString().checkInput("请输入日期") ?: return@setOnClickListener
            val title = et_title.text.toString().checkInput("请输入标题") ?: return@setOnClickListener
            val body = et_body.text.toString().checkInput("请输入内容") ?: return@setOnClickListener
            val plan = editing
            // When editing, only the plan id, title and body are sent. The date field is still
            // required here but is passed only when adding.
            submit(if (plan == null) api.planAdd(date, title, body) else api.planApply(plan.plan_id, title, body))
        }
    }

    /**
     * Runs any write that returns a string result behind a 提交中 progress dialog. On success it
     * returns the form to add mode, clears the title and body, and refetches the list. The date
     * field keeps its value.
     */
    private fun submit(call: Deferred<CommonData<String>>) {
        launchNet(call, object : NetCallback<String>(dialog = dialog("提交中")) {
            override fun onSuccess(data: String) {
                editing = null
                btn_save.text = "添加计划"
                et_title.setText("")
                et_body.setText("")
                initData()
            }
        }, scope)
    }
}

/*
 * Adds, edits or deletes one learning note. The type extra (1 by default) decides the toolbar
 * title, whether delete is shown and which save call runs. All three actions go through done,
 * which closes the screen on success. NotesFragment in MyLearningActivity reloads in onResume, so
 * the list reflects the change.
 */
package com.valdevik.app.main.activity

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.valdevik.app.NetCallback
import com.valdevik.app.api.MineApi
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseActivity
import com.valdevik.app.core.extension.checkInput
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.core.network.CommonData
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.activity_edit_notes.*
import kotlinx.coroutines.Deferred

/**
 * type 1 adds a note; type 2 edits or deletes the note notesId.
 */
class EditNotesActivity : BaseActivity() {

    companion object {
        fun start(context: Context, type: Int, notesId: String, title: String, body: String) {
            context.startActivity(Intent(context, EditNotesActivity::class.java)
                .putExtra("type", type).putExtra("notesId", notesId)
                .putExtra("title", title).putExtra("body", body))
        }
    }

    private val api by lazy { RetrofitClient.getInstance().create(MineApi::class.java) }

    /**
     * Any value other than 1 is treated as an edit of notesId.
     */
    private val type by lazy { intent.getIntExtra("type", 1) }

    /**
     * When adding, notesId is an empty string and is never sent.
     */
    private val notesId by lazy { intent.getStringExtra("notesId") ?: "" }

    override fun getContentView() = R.layout.activity_edit_notes

    override fun hasToolbar() = true

    override fun initView() {
        setToolbar(if (type == 1) "添加笔记" else "编辑笔记", true)
        et_title.setText(intent.getStringExtra("title"))
        et_body.setText(intent.getStringExtra("body"))
        // Deleting makes no sense for an unsaved note, so the button is hidden when adding.
        if (type == 1) btn_delete.gone()
    }

    override fun setListener() {
        btn_save.setOnClickListener {
            val title = et_title.text.toString().checkInput("请输入标题") ?: return@setOnClickListener
            val body = et_body.text.toString().checkInput("请输入内容") ?: return@setOnClickListener
            // Title and body must both pass checkInput before either request is made.
            done(if (type == 1) api.addNotesAsync(title = title, body = body)
                else api.updeteNotesAsync(notesId = notesId, title = title, body = body))
        }
        // Deletion is sent at once, with no confirmation and no field checks.
        btn_delete.setOnClickListener { done(api.deleteNotesAsync(notesId = notesId)) }
    }

    private fun done(call: Deferred<CommonData<String>>) {
        launchNet(call, object : NetCallback<String>(dialog = dialog("提交中")) {
            override fun onSuccess(data: String) {
                ToastUtils.showShort("操作成功")
                finish()
            }
        }, scope)
    }
}

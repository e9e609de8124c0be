/*
 * Shows the stored answer details of one exam question. The companion start method packs an exam
 * id and a question code into the Intent, and the lazy fields read them back. initData fetches the
 * record through MineApi and fills the layout from the first element of the result. initView sets
 * the toolbar title and hides the ll_wdda section before any data arrives. Each section of the
 * layout is made visible only when its matching field in the record is non-empty.
 */
package com.valdevik.app.main.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.LinearLayout
import com.valdevik.app.ImageLoader
import com.valdevik.app.NetCallback
import com.valdevik.app.api.MineApi
import com.valdevik.app.bean.QuestionDetailBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseActivity
import com.valdevik.app.core.extension.launchNet
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.activity_question_detail.*

class QuestionDetailActivity : BaseActivity() {

    // Created on first use from the shared Retrofit client, so no API object exists until initData
    // first reads it.
    private val api: MineApi by lazy { RetrofitClient.getInstance().create(MineApi::class.java) }

    // Falls back to an empty string when the Intent carries no examId extra, so the request is
    // still sent with an empty id.
    private val examId: String by lazy {
        intent.getStringExtra("examId") ?: ""
    }
    private val questionCode:String by lazy {
        intent.getStringExtra("questionCode") ?:""
    }

    companion object{
        /**
         * The extra keys written here must match the ones read by the lazy fields above; the id
         * argument is stored as examId.
         */
        fun start(context:Context,id:String,questionCode:String){
            val intent=Intent(context,QuestionDetailActivity::class.java)
            intent.putExtra("examId",id)
            intent.putExtra("questionCode",questionCode)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        // The API takes the question code first and the exam id second, and scope is passed as the
        // last argument to launchNet.
        launchNet(api.getAnswerAsync(questionCode, examId), object : NetCallback<List<QuestionDetailBean>>() {
            override fun onSuccess(result: List<QuestionDetailBean>) {
                // Only the first record of the list is used; any further entries are ignored.
                val data = result[0]
                // Lets a long passage scroll inside its own TextView instead of stretching the
                // layout.
                tv_question_content.movementMethod = ScrollingMovementMethod.getInstance()
                layout_anser_analysis.visible()
                // With a passage present, the passage fills tv_question_content, the sub-question
                // (if any) becomes the title and the player is shown when audio files exist.
                // Without a passage, only the sub-question is shown as the title and the player
                // keeps its layout visibility.
                if (!TextUtils.isEmpty(data.prim_question)) {
                    tv_question_content.visible()
                    tv_question_content.text = data.prim_question

                    if (!TextUtils.isEmpty(data.second_question)) {
                        tv_question_title.visible()
                        tv_question_title.text = ImageLoader.buildText(this, data.second_question, data.second_pic ?: "")
                    }

                    if (!TextUtils.isEmpty(data.audio_files)) {
                        mPlayerView.visible()
                    }
                } else if (!TextUtils.isEmpty(data.second_question)) {
                    tv_question_title.visible()
                    tv_question_title.text = ImageLoader.buildText(this, data.second_question, data.second_pic ?: "")

                }

                if (!TextUtils.isEmpty(data.original_text)) {
                    layout_audio.visible()

                    // The original text is passed as the format argument of the original_text
                    // string resource.
                    tv_original.text = String.format(getString(R.string.original_text), data.original_text)
                }

                // Any exception while setting the user's answer is swallowed, so the view keeps
                // whatever text it had before.
                try {
                    tv_my_answer.text = ImageLoader.textOrDefault(data.user_answer, "未作答")
                } catch (e: Exception) {
                }
                if (!TextUtils.isEmpty(data.ref_answer)) {
                    tv_true_answer.text = ImageLoader.buildText(this, ImageLoader.textOrDefault(data.ref_answer, "暂无信息"), data.answer_pic ?: "")
                }
                if (!TextUtils.isEmpty(data.discription)) {
                    tv_analysis.visible()
                    tv_analysis.text = ImageLoader.buildText(this, ImageLoader.textOrDefault(data.discription, "暂无解析"), data.disc_pic ?: "")
                }

                // All five option rows are hidden first so that only rows with text reappear
                // below; for example, a record with first to third filled shows rows 1 to 3 and
                // leaves rows 4 and 5 hidden.
                val optionsList = arrayListOf<LinearLayout>(ll_options_1, ll_options_2, ll_options_3, ll_options_4,ll_options_5)
                optionsList.forEach {
                    it.visibility = View.GONE
                }

                // The whole option block depends on the first option alone: if first is empty, no
                // option is shown even when later options have text.
                if (!TextUtils.isEmpty(data.first)) {
                    layout_options.visible()
                    try {

                        if (!TextUtils.isEmpty(data.first)) {
                            tv_options_1.text = ImageLoader.buildText(this, data.first, data.first_pic ?: "")
                            ll_options_1.visible()
                        }

                        if (!TextUtils.isEmpty(data.second)) {
                            tv_options_2.text = ImageLoader.buildText(this, data.second, data.second_pic ?: "")
                            ll_options_2.visible()
                        }

                        if (!TextUtils.isEmpty(data.third)) {
                            tv_options_3.text = ImageLoader.buildText(this, data.third, data.third_pic ?: "")
                            ll_options_3.visible()
                        }

                        if (!TextUtils.isEmpty(data.fourth)) {
                            tv_options_4.text = ImageLoader.buildText(this, data.fourth, data.fourth_pic ?: "")
                            ll_options_4.visible()
                        }

                        if (!TextUtils.isEmpty(data.fifth)) {
                            tv_options_5.text = ImageLoader.buildText(this, data.fifth, data.fifth_pic ?: "")
                            ll_options_5.visible()
                        }
                    } catch (e: Exception) {
                        // An exception while building one option leaves that row and every later
                        // row hidden, while earlier rows stay visible.
                        e.printStackTrace()
                    }
                }

            }
        }, scope)

    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun initView() {
        setToolbar("题目详情", true)
        // Hidden before data loads; nothing in this file shows it again.
        ll_wdda.gone()
    }

    override fun getContentView(): Int {
        return R.layout.activity_question_detail
    }

}

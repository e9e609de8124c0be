/*
 * Shows one speaker's profile, fetched by speaker code from HomeApi. initView registers the ll_con
 * container with the loading display, which showEmpty and showSuccess later switch. initData
 * requests the detail list, and its callback fills the introduction, title, research results,
 * project and awards views from the first entry. The callback then switches to success, or to
 * empty when the list has no entry.
 */
package com.valdevik.app.main.fragment

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.valdevik.app.NetCallback
import com.valdevik.app.api.HomeApi
import com.valdevik.app.bean.TeacherBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseFragment
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.textOrDefault
import com.valdevik.gongguanjt.R

/***
 * com.valdevik.app.main.fragment
 **/
class TeacherInfoFragment : BaseFragment() {

    companion object {
        fun newInstance(speakerCode: String): TeacherInfoFragment {
            val teacherFragment = TeacherInfoFragment()
            val bundle = bundleOf("speakerCode" to speakerCode)
            teacherFragment.arguments = bundle
            return teacherFragment
        }
    }

    private val api by lazy { RetrofitClient.getInstance().create(HomeApi::class.java) }

    /**
     * This is null when the fragment was built without newInstance, and the request below then
     * sends an empty string.
     */
    private val speakerCode by lazy{
        arguments?.getString("speakerCode")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_teacher_info
    }

    override fun initView() {
        registerLoadingLoadsir(requireView().findViewById<LinearLayout>(R.id.ll_con))
    }

    override fun initData() {
        launchNet(api.teacherDetailAsync(speakerCode?:""), object :
                NetCallback<List<TeacherBean>>() {

            override fun onSuccess(data: List<TeacherBean>) {
                // Only the first TeacherBean in the returned list is shown; none shows the empty view.
                val teacherBean=data.firstOrNull() ?: return showEmpty()
                // These three fields always stay visible and are passed through textOrDefault, all
                // with the same placeholder text as fallback.
                requireView().findViewById<TextView>(R.id.tv_grjj).text=textOrDefault(teacherBean.speaker_introdufirst, "暂无信息")
                requireView().findViewById<TextView>(R.id.tv_zyzz).text=textOrDefault(teacherBean.position_title, "暂无信息")
                requireView().findViewById<TextView>(R.id.tv_yjcg).text=textOrDefault(teacherBean.research_results, "暂无信息")
                // Project and awards are optional sections. When the value is empty, both the
                // heading and the body view are hidden instead of showing the placeholder, so a
                // blank awards field removes the whole awards block.
                if (TextUtils.isEmpty(teacherBean.host_project)){
                    requireView().findViewById<TextView>(R.id.tv_yjly_title).visibility=View.GONE
                    requireView().findViewById<TextView>(R.id.tv_yjly).visibility=View.GONE
                }else{
                    requireView().findViewById<TextView>(R.id.tv_yjly).text=textOrDefault(teacherBean.host_project, "暂无信息")
                }
                if (TextUtils.isEmpty(teacherBean.awards)){
                    requireView().findViewById<TextView>(R.id.tv_hjqk_title).visibility=View.GONE
                    requireView().findViewById<TextView>(R.id.tv_hjqk).visibility=View.GONE
                }else{
                    requireView().findViewById<TextView>(R.id.tv_hjqk).text=textOrDefault(teacherBean.awards, "暂无信息")
                }
                    // This is reached only after the first bean has been bound, since the empty
                    // case returned earlier.
                    showSuccess()
            }

        }, scope)

    }

}

/*
 * Drives the home navigation grid, where each HomeKongBean supplies a cell's title and icon. A tap
 * opens the bean's activity class, or, when that class is null, fetches the daily practice exam
 * list and opens its first exam. The fetch hands a loading dialog to NetCallback and runs in the
 * scope of the host screen, so this adapter's context must be a BaseActivity or the cast fails.
 */
package com.valdevik.app.main.adapter

import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.valdevik.app.NetCallback
import com.valdevik.app.api.HomeApi
import com.valdevik.app.bean.ExamListBean
import com.valdevik.app.bean.HomeKongBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseActivity
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.main.activity.exam.ExamActivity
import com.valdevik.gongguanjt.R

class NavAdapter : BaseQuickAdapter<HomeKongBean, BaseViewHolder>(R.layout.item_nav) {

    init {
        setOnItemClickListener { _, _, position ->
            val act = data[position].act
            // A null act is the only case that loads data before it navigates.
            if (act == null) {
                startLoadExam()
            } else {
                context.startActivity(Intent(context, act))
            }

        }
    }

    override fun convert(holder: BaseViewHolder, item: HomeKongBean) {
        holder.setText(R.id.tv_kong_title, item.title)
        holder.setImageResource(R.id.img_kong, item.icon)
    }

    private fun startLoadExam() {
        val loadingDialog = QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("加载中")
                .create()
        loadingDialog.show()
        // Launched in the scope of the screen that shows the grid, so the request ends with it.
        launchNet(RetrofitClient.getInstance().create(HomeApi::class.java).getDailyPracticeNewAsync(), object : NetCallback<List<ExamListBean>>(dialog = loadingDialog) {
            override fun onSuccess(data: List<ExamListBean>) {
                // An empty list returns here and opens nothing; otherwise only the first exam is
                // started, with 0 as the third argument.
                val bean = data.firstOrNull() ?: return
                ExamActivity.start(context, bean.exam_id, 0)
            }
        }, (context as BaseActivity).scope)
    }
}

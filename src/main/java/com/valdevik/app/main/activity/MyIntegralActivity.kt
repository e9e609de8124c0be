/*
 * Shows the total points and the points records from a single request. There is no paging: the
 * whole list replaces the adapter's rows once, when the screen's data is first loaded.
 */
package com.valdevik.app.main.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevik.app.NetCallback
import com.valdevik.app.api.MineApi
import com.valdevik.app.bean.MyIntegralBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseActivity
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.main.adapter.MyIntegralAdapter
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.activity_my_integral.*

class MyIntegralActivity : BaseActivity() {

    // Created with the activity and attached in initView before initData fills it.
    private val adapter = MyIntegralAdapter()

    override fun getContentView() = R.layout.activity_my_integral

    override fun hasToolbar() = true

    override fun initView() {
        setToolbar("我的积分", true)
        rv_integral.layoutManager = LinearLayoutManager(this)
        rv_integral.adapter = adapter
    }

    override fun initData() {
        launchNet(RetrofitClient.getInstance().create(MineApi::class.java).getIntegralAsync(),
            object : NetCallback<MyIntegralBean>() {
                override fun onSuccess(data: MyIntegralBean) {
                    tv_total.text = "总积分：${data.total}"
                    // Replaces all rows with integral_list.
                    adapter.setList(data.integral_list)
                }
            }, scope)
    }
}

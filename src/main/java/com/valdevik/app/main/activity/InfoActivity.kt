/*
 * Lets the user view and edit their profile. initData fetches the user record and fills the text
 * fields and radio buttons. submitForm checks the department, identity and gender, then sends the
 * update with a "修改中" dialog and closes the screen on success. Identity is sent as "0" or "1", the
 * same codes read from is_teacher, and gender as "男" or "女", the same values read from sex.
 */
package com.valdevik.app.main.activity

import com.blankj.utilcode.util.ToastUtils
import com.valdevik.app.NetCallback
import com.valdevik.app.api.UserApi
import com.valdevik.app.bean.UserInfoBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseActivity
import com.valdevik.app.core.extension.checkInput
import com.valdevik.app.core.extension.launchNet
import com.valdevik.gongguanjt.R

import kotlinx.android.synthetic.main.activity_info.*

class InfoActivity : BaseActivity() {

    private val api: UserApi by lazy { RetrofitClient.getInstance().create(UserApi::class.java) }

    private var identity = ""
    private var gender = ""

    override fun initView() {
        setToolbar("个人信息", true)
    }

    override fun setListener() {
        // These click handlers set the fields, but submitForm recomputes both values from the
        // checked buttons, so the stored values are overwritten there.
        rb_xuesheng.setOnClickListener { identity = "0" }
        rb_jiaozhigong.setOnClickListener { identity = "1" }
        rb_nan.setOnClickListener { gender = "男" }
        rb_nv.setOnClickListener { gender = "女" }
        tv_commit.setOnClickListener { submitForm() }
    }

    private fun submitForm() {
        // A null result from checkInput stops the submission.
        et_yuanxi.text.toString().checkInput("请输入所在院系") ?: return
        identity = if (rb_xuesheng.isChecked) "0" else if (rb_jiaozhigong.isChecked) "1"
        else {
            ToastUtils.showShort("请选择身份")
            return
        }
        gender = if (rb_nan.isChecked) "男" else if (rb_nv.isChecked) "女"
        else {
            ToastUtils.showShort("请选择性别")
            return
        }
        // Name and email are sent unchecked and may be empty.
        launchNet(this, api.updateUserInfoAsync(et_name.text.toString(), et_email.text.toString(), gender, et_yuanxi.text.toString(), identity), object : NetCallback<Any>(dialog = dialog("修改中")) {
            override fun onSuccess(data: Any) {
                ToastUtils.showShort("设置成功")
                finish()
            }
        }, scope)
    }

    override fun hasToolbar(): Boolean = true

    override fun initData() {
        launchNet(this, api.selectUserInfoAsync(), object : NetCallback<List<UserInfoBean>>() {
            override fun onSuccess(data: List<UserInfoBean>) {
                // Only the first element is used, so the list must hold at least one record; an
                // empty list throws.
                val d = data[0]
                tv_account.text = d.account
                tv_phone.text = d.phone
                tv_danwei.text = d.college_name
                et_yuanxi.setText(d.depart_ment)
                et_name.setText(d.username)
                et_email.setText(d.email)
                // Values other than the listed codes leave both buttons unchecked, so the user
                // must pick one before submitting.
                if (d.is_teacher == "0") rb_xuesheng.isChecked = true else if (d.is_teacher == "1") rb_jiaozhigong.isChecked = true
                if (d.sex == "男")rb_nan.isChecked = true else if (d.sex == "女")rb_nv.isChecked = true
            }
        }, scope)
    }

    override fun getContentView(): Int = R.layout.activity_info
}

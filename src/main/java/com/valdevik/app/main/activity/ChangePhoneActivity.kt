/*
 * Changes the account's phone number in two independent steps. One button asks for a code for the
 * new number, and the other sends the old number, the new number and the code. Each field goes
 * through checkInput, and a null result stops the handler before any request. Both requests run in
 * the activity's scope.
 */
package com.valdevik.app.main.activity

import com.blankj.utilcode.util.ToastUtils
import com.valdevik.app.NetCallback
import com.valdevik.app.api.UserApi
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseActivity
import com.valdevik.app.core.extension.checkInput
import com.valdevik.app.core.extension.launchNet
import com.valdevik.gongguanjt.R
import kotlinx.android.synthetic.main.activity_change_phone.*

class ChangePhoneActivity : BaseActivity() {

    // Created once on first use and shared by both buttons.
    private val api by lazy { RetrofitClient.getInstance().create(UserApi::class.java) }

    override fun getContentView() = R.layout.activity_change_phone

    override fun hasToolbar() = true

    override fun initView() {
        setToolbar("修改手机号", true)
    }

    override fun setListener() {
        // The code goes to the new number.
        tv_get_code.setOnClickListener {
            // Only the new number is needed to request a code; the old number is not read here.
            val newPhone = et_new_phone.text.toString().checkInput("请输入新手机号") ?: return@setOnClickListener
            launchNet(api.getChangePhoneCodeAsync(newPhone, ""), object : NetCallback<String>() {
                override fun onSuccess(data: String) {
                    ToastUtils.showShort("验证码已发送")
                }
            }, scope)
        }
        btn_commit.setOnClickListener {
            // Fields are checked in screen order, so the first empty one stops the click and the
            // later fields are not checked.
            val phone = et_phone.text.toString().checkInput("请输入原手机号") ?: return@setOnClickListener
            val newPhone = et_new_phone.text.toString().checkInput("请输入新手机号") ?: return@setOnClickListener
            val code = et_code.text.toString().checkInput("请输入验证码") ?: return@setOnClickListener
            // A progress dialog accompanies the request, and only a successful reply closes the
            // screen.
            launchNet(api.updateUserPhoneAsync(phone, newPhone, code), object : NetCallback<Any>(dialog = dialog("修改中")) {
                override fun onSuccess(data: Any) {
                    ToastUtils.showShort("修改成功")
                    finish()
                }
            }, scope)
        }
    }
}

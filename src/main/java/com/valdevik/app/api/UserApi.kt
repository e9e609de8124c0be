/*
 * Declares the Retrofit endpoints for account actions: login, password change and reset,
 * registration, profile and phone updates, feedback, user lookup and an IP check. Each method
 * sends its arguments as form-encoded POST fields and returns a Deferred that the caller awaits to
 * get the server's CommonData wrapper. The code-based flows take two calls in order: a
 * code-request method sends phone and vcode, then forgotPwdAsync, registerAsync or
 * updateUserPhoneAsync sends the received code back. The defaults on selectUserInfoAsync read
 * UserSession, so a session has to be stored first.
 */
package com.valdevik.app.api

import com.valdevik.app.AppConfigHolder.UserSession
import com.valdevik.app.bean.RegisterBean
import com.valdevik.app.bean.UserBean
import com.valdevik.app.bean.UserInfoBean
import com.valdevik.app.core.network.CommonData
import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit builds the implementation from these annotations, so its instance needs a call adapter
 * that yields Deferred and a converter for CommonData, or calls fail. Paths beginning with a slash
 * resolve from the host root and drop any path in the base URL, while updateUserInfoAsync and
 * getChangePhoneCodeAsync resolve against the base URL. For a base URL whose path is /app/, the
 * register code request goes to /api/user/identifyingCode.action, but the phone-change one goes to
 * /app/api/user/identifyingCode.action. Kotlin fills default arguments at the call site, so
 * selectUserInfoAsync sends the token and account current at each call.
 */
interface UserApi {

    /**
     * 用户登录
     * account 登录名
     * password 密码
     */
    @FormUrlEncoded
    @POST("/api/user/jwtlogin.action")
    fun loginAsync(@Field("account") account: String, @Field("password") password: String): Deferred<CommonData<UserBean>>

    /**
     * 更改密码
     */
    @FormUrlEncoded
    @POST("/api/user/updatepwd.action")
    fun changePwdAsync(
        @Field("password") password: String,
        @Field("newpassword") newpassword: String
    ): Deferred<CommonData<String>>


    /**
     * 修改密码获取验证码
     */
    @FormUrlEncoded
    @POST("/api/updatePwdIdentifyingCode")
    fun getPhoneCodeAsync(
        @Field("phone") phone: String,
        @Field("vcode") vcode: String
    ): Deferred<CommonData<String>>

    /**
     * 忘记密码获取验证码
     */
    @FormUrlEncoded
    @POST("/api/user/updatePwdIdentifyingCode")
    fun getForgotPhoneCodeAsync(
        @Field("phone") phone: String,
        @Field("vcode") vcode: String
    ): Deferred<CommonData<String>>

    /**
     * 根据手机号修改密码
     */
    @FormUrlEncoded
    @POST("/api/user/updatePasswordByPhone.action")
    fun forgotPwdAsync(
        @Field("phone") phone: String,
        @Field("code") code: String,
        @Field("password") password: String
    ): Deferred<CommonData<String>>

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/api/user/regist.action")
    fun registerAsync(
        @Field("account") account: String,
        @Field("phone") phone: String,
        @Field("code") code: String,
        @Field("password") password: String
    ):Deferred<CommonData<RegisterBean.Data>>

    /**
     * 注册获取手机验证码
     */
    @FormUrlEncoded
    @POST("/api/user/identifyingCode.action")
    fun getResgisterPhoneCodeAsync(
        @Field("phone") phone: String,
        @Field("vcode") vcode: String
    ):Deferred<CommonData<String>>

    /**
     * 修改个人信息
     */
    @FormUrlEncoded
    @POST("api/user/updateUserInfo.action")
    fun updateUserInfoAsync(@Field("username") username:String,@Field("email") email:String,@Field("sex") sex:String,@Field("department") department:String,@Field("isteacher") isteacher:String):Deferred<CommonData<Any>>

    /**
     * 反馈与建议
     */

    @FormUrlEncoded
    @POST("/api/feedback/addFeedback.action")
    fun feedbackAsync(@Field("account") account:String,@Field("err_type") err_type:String,@Field("err_content") err_content:String,@Field("suggestions") suggestions:String,@Field("email") email:String,@Field("tn_code") tn_code:String,@Field("work_name") work_name:String,@Field("phone") phone:String):Deferred<CommonData<String>>

    /**
     * 修改手机号前的验证码
     */
    @FormUrlEncoded
    @POST("api/user/identifyingCode.action")
    fun getChangePhoneCodeAsync(@Field("phone") phone: String,@Field("vcode") vcode: String):Deferred<CommonData<String>>

    /**
     * 修改手机号
     */
    @FormUrlEncoded
    @POST("/api/user/updateUserPhone")
    fun updateUserPhoneAsync(@Field("phone") phone: String,@Field("newPhone") newPhone: String,@Field("code") code: String):Deferred<CommonData<Any>>

    /**
     * 获取用户数据
     */
    @FormUrlEncoded
    @POST("/api/user/selectUserInfo")
    fun selectUserInfoAsync(@Field("token") version: String = UserSession.token(),@Field("account") account:String = UserSession.account()):Deferred<CommonData<List<UserInfoBean>>>


    /**
     * 是否在指定ip内 提补学分接口
     */
    @FormUrlEncoded
    @POST("/api/verifyIP.action")
    fun verifyIP(@Field("account") account: String): Deferred<CommonData<UserInfoBean>>
}

/*
 * Declares Retrofit POST endpoints for the learning-progress screens: paged course and exam
 * progress filtered by a type code, course resource types, and a per-account chart of study
 * methods. Each returns a Deferred CommonData that the caller awaits in a coroutine.
 */
package com.valdevik.app.api

import com.valdevik.app.bean.CourseTypeBean
import com.valdevik.app.bean.LearningProBean
import com.valdevik.app.bean.LearningProgressBean
import com.valdevik.app.core.network.CommonData
import com.valdevik.app.AppConfigHolder.UserSession
import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * getCourseProgress and getExamProgress take the same paging fields and parse into the same bean,
 * differing only in path. Because limit is defaulted before the required page, callers name page
 * and typeCode to keep limit=20. studyWayAsync posts only the account, which is read from
 * UserSession on each call that omits it.
 */
interface LearningProgressApi {
    //获取学习学习进度
    @FormUrlEncoded
    @POST("api/learnprogress/getCourseProgess")
    fun getCourseProgress(@Field("limit") limit: String = "20",
                          @Field("page") page: Int,
                          @Field("typecode") typeCode: String): Deferred<CommonData<List<LearningProgressBean>>>

    //获取课程资源类型
    @FormUrlEncoded
    @POST("api/obtainaccount/getCourseType.action")
    fun getCourseType(@Field("grand_type_code") grand_type_code: String): Deferred<CommonData<List<CourseTypeBean>>>

    //获取考试进度
    @FormUrlEncoded
    @POST("api/learnprogress/getExamProgess")
    fun getExamProgress(@Field("limit") limit: String = "20",
                        @Field("page") page: Int,
                        @Field("typecode") typeCode: String): Deferred<CommonData<List<LearningProgressBean>>>

    //学习方式统计
    @FormUrlEncoded
    @POST("api/learnprogress/getChart")
    fun studyWayAsync(@Field("account") account: String = UserSession.account()): Deferred<CommonData<LearningProBean>>


}

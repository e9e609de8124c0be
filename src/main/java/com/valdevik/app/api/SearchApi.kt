/*
 * Declares Retrofit form-POST search calls that return pages of exam lists or course lists,
 * wrapped in CommonData and delivered through a Deferred. Two of the methods share the standard
 * search path and send identical fields; they differ only in the declared result type. The caller
 * therefore picks the method whose type matches what the chosen fields return. The other two
 * methods use separate search paths with a smaller field set.
 */
package com.valdevik.app.api

import com.valdevik.app.bean.CourseBean
import com.valdevik.app.bean.ExamListBean
import com.valdevik.app.core.network.CommonData
import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SearchApi {

    /**
     * limit is an Int here, while the module and result searches take it as a String. Either way
     * Retrofit writes it as form text, so 20 goes out as the characters 20.
     */
    @FormUrlEncoded
    @POST("api/search/standard.action")
    fun examSearchAsync(
        @Field("page") page: Int,
        @Field("limit") limit: Int = 20,
        @Field("type") type: String,
        @Field("top_subject") topSubject: String,
        @Field("colum") colum: String,
        @Field("matched") matched: String,
        @Field("keyword") keyword: String,
        @Field("date_type") dateType: String,
        @Field("months") months: String,
        @Field("start_time") startTime: String,
        @Field("end_time") endTime: String
    ): Deferred<CommonData<List<ExamListBean>>>

    @FormUrlEncoded
    @POST("api/search/standard.action")
    fun videoSearchAsync(
        @Field("page") page: Int,
        @Field("limit") limit: Int = 20,
        @Field("type") type: String,
        @Field("top_subject") topSubject: String,
        @Field("colum") colum: String,
        @Field("matched") matched: String,
        @Field("keyword") keyword: String,
        @Field("date_type") dateType: String,
        @Field("months") months: String,
        @Field("start_time") startTime: String,
        @Field("end_time") endTime: String
    ): Deferred<CommonData<List<CourseBean>>>

    @FormUrlEncoded
    @POST("api/module/search.action")
    fun searchExamAsync(
        @Field("keyword") keyword: String,
        @Field("type") type: String,
        @Field("type_code") typeCode: String,
        @Field("page") page: Int,
        @Field("limit") limit: String
    ): Deferred<CommonData<List<ExamListBean>>>

    /**
     * Only this method defaults type to video and limit to 20; searchExamAsync requires the caller
     * to supply both.
     */
    @FormUrlEncoded
    @POST("api/searchresult/search.action")
    fun searchVideoAsync(
        @Field("keyword") keyword: String,
        @Field("type") type: String = "video",
        @Field("type_code") typeCode: String,
        @Field("page") page: Int,
        @Field("limit") limit: String = "20"
    ): Deferred<CommonData<List<CourseBean>>>
}

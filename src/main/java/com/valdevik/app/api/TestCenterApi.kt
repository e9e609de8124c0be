/*
 * Declares Retrofit POST calls for latest and type-filtered exam lists, wrong-question counts,
 * papers and lists, random and exercise exams, subject and course-type lookups, and a calendar.
 * Each method returns a Deferred whose awaited value is a CommonData wrapper around the parsed
 * payload. Most session-bound calls default token and account to UserSession, which Kotlin reads
 * at call time. List calls take a page, with limit defaulting to 20. Some paths are declared by
 * two methods with different result types, so the method chosen decides how the same response body
 * is parsed.
 */
package com.valdevik.app.api

import com.valdevik.app.AppConfigHolder
import com.valdevik.app.bean.CalendarBean
import com.valdevik.app.bean.CreatExamBean
import com.valdevik.app.bean.ErrorExamBean
import com.valdevik.app.bean.ErrorQuestionBean
import com.valdevik.app.bean.ExamBean
import com.valdevik.app.bean.ExamListBean
import com.valdevik.app.bean.ExamTypeBean
import com.valdevik.app.bean.SubjectsBean
import com.valdevik.app.bean.ZtjsBean
import com.valdevik.app.core.network.CommonData
import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TestCenterApi {

    /**
     * This is the only method without FormUrlEncoded and parameters, so the POST carries no form
     * fields.
     */
    @POST("api/ResourceQuery/getLatestExamList")
    fun hotExamAsync(): Deferred<CommonData<List<ExamListBean>>>

    /**
     * resource_type defaults to 6 and type_code is required. Parameter names differ from the keys,
     * since examStyle is sent as resource_type, so change the Field string, not the parameter
     * name, to alter what the server receives.
     */
    @FormUrlEncoded
    @POST("api/ResourceQuery/moreCourses")
    fun getExamListByTypeCodeAsync(
        @Field("page") page: Int,
        @Field("limit") limit: String = "20",
        @Field("resource_type") examStyle: String = "6",
        @Field("type_code") examTypeCode: String
    ): Deferred<CommonData<List<ExamListBean>>>

    @FormUrlEncoded
    @POST("api/Wrongquestion/getErrQuestionNum")
    fun getErrQuestionNumAsync(
        @Field("token") token: String = AppConfigHolder.UserSession.token(),
        @Field("account") account: String = AppConfigHolder.UserSession.account(),
        @Field("type_code") typeCode: String
    ): Deferred<CommonData<List<ErrorExamBean.Data>>>

    @FormUrlEncoded
    @POST("app/getErrPapers")
    fun getErrPapersAsync(
        @Field("token") token: String = AppConfigHolder.UserSession.token(),
        @Field("account") account: String = AppConfigHolder.UserSession.account(),
        @Field("limit") limit: String = "20",
        @Field("type_code") typeCode: String,
        @Field("page") page: Int
    ): Deferred<CommonData<List<ErrorExamBean.Data>>>

    /**
     * This shares its path and result type with MineApi.getTestCenterErrQuestionListAsync, but
     * sends the keys limit and page instead of infoNum and pageSize. All five values must be
     * passed explicitly, because none has a default.
     */
    @FormUrlEncoded
    @POST("app/getErrorQuestion")
    fun getErrQuestionListAsync(
        @Field("token") token: String,
        @Field("account") account: String,
        @Field("limit") limit: String,
        @Field("examTypeCode") examTypeCode: String,
        @Field("page") page: Int
    ): Deferred<CommonData<List<ErrorQuestionBean.Data>>>

    /**
     * This call sends no session fields and returns a single ExamBean rather than a list.
     */
    @FormUrlEncoded
    @POST("api/Wrongquestion/randomExams")
    fun randomExamAsync(
        @Field("exam_type") examType: String,
        @Field("question_type") questionType: String
    ): Deferred<CommonData<ExamBean>>

    /**
     * This uses the same path and fields as getCNameByCodeAsync, but parses the items as
     * ErrorExamBean.Data. The response must fit whichever type the chosen method declares.
     */
    @FormUrlEncoded
    @POST("exercise/getCNameByCode.action")
    fun getRandomExamTypeAsync(
        @Field("token") token: String = AppConfigHolder.UserSession.token(),
        @Field("account") account: String = AppConfigHolder.UserSession.account(),
        @Field("ExamTypeCode") typeCode: String
    ): Deferred<CommonData<List<ErrorExamBean.Data>>>

    @FormUrlEncoded
    @POST("app/getByGrandTypeCode")
    fun getByGrandTypeCodeAsync(
        @Field("token") token: String = AppConfigHolder.UserSession.token(),
        @Field("account") account: String = AppConfigHolder.UserSession.account(),
        @Field("typeCode") typeCode: String
    ): Deferred<CommonData<List<SubjectsBean.Data>>>

    @FormUrlEncoded
    @POST("exercise/getCNameByCode.action")
    fun getCNameByCodeAsync(
        @Field("token") token: String = AppConfigHolder.UserSession.token(),
        @Field("account") account: String = AppConfigHolder.UserSession.account(),
        @Field("ExamTypeCode") typeCode: String
    ): Deferred<CommonData<List<ExamTypeBean.CNameAndeName>>>

    /**
     * Every exercise setting, including Num and TimeLimit, is sent as a String. The result is a
     * plain String payload, not a bean.
     */
    @FormUrlEncoded
    @POST("exercise/getExerciseExam.action")
    fun getExerciseExamAsync(
        @Field("token") token: String = AppConfigHolder.UserSession.token(),
        @Field("account") account: String = AppConfigHolder.UserSession.account(),
        @Field("ExamTypeCode") typeCode: String,
        @Field("SubjectTypeEname") subjectTypeEname: String,
        @Field("ExamName") examName: String,
        @Field("Num") num: String,
        @Field("TimeLimit") timeLimit: String
    ): Deferred<CommonData<String>>

    /**
     * The entire request travels in the single data field, so the caller must encode all settings
     * into that one string.
     */
    @FormUrlEncoded
    @POST("random/getRandomExam.action")
    fun getRandomExamAsync(
        @Field("data") data: String
    ): Deferred<CommonData<String>>

    @FormUrlEncoded
    @POST("exercise/showExam.action")
    fun showExamAsync(
        @Field("token") token: String = AppConfigHolder.UserSession.token(),
        @Field("account") account: String = AppConfigHolder.UserSession.account(),
        @Field("limit") limit: String = "20",
        @Field("page") page: Int
    ): Deferred<CommonData<List<CreatExamBean.Data>>>

    /**
     * This has the same fields, defaults and result type as showExamAsync; only the path prefix
     * differs.
     */
    @FormUrlEncoded
    @POST("random/showExam.action")
    fun showRandomExamAsync(
        @Field("token") token: String = AppConfigHolder.UserSession.token(),
        @Field("account") account: String = AppConfigHolder.UserSession.account(),
        @Field("limit") limit: String = "20",
        @Field("page") page: Int
    ): Deferred<CommonData<List<CreatExamBean.Data>>>

    /**
     * Unlike the MineApi version of this path, is_last defaults to 1 and no grand_type_code is
     * sent.
     */
    @FormUrlEncoded
    @POST("api/obtainaccount/getCourseType.action")
    fun getCourseTypeAsync(
        @Field("course_type") courseType: Int,
        @Field("is_last") isLast: Int = 1
    ): Deferred<CommonData<List<ZtjsBean.Data>>>

    /**
     * The parameter named data feeds the typeCode key and defaults to the session's typeCode. A
     * caller passing nothing therefore sends the current session's token, account and type code.
     */
    @FormUrlEncoded
    @POST("app/getCalendar")
    fun getCalendarAsync(
        @Field("token") token: String = AppConfigHolder.UserSession.token(),
        @Field("account") account: String = AppConfigHolder.UserSession.account(),
        @Field("typeCode") data: String = AppConfigHolder.UserSession.typeCode()
    ): Deferred<CommonData<List<CalendarBean.Calendar>>>
}

/*
 * Declares Retrofit form-POST calls for a user's own data: integral records, notes, counts,
 * collected exams, courses and questions, and wrong-question lists, plus adding, editing or
 * deleting notes and collected or wrong questions. Every method is marked FormUrlEncoded, so each
 * Field parameter becomes one form entry. Each method returns a Deferred whose awaited value is
 * the server's CommonData wrapper around the parsed payload. Many methods default token and
 * account to the current UserSession values. Kotlin evaluates these defaults on each call, so a
 * caller who omits them sends whichever session is active at that moment.
 */
package com.valdevik.app.api

import com.valdevik.app.AppConfigHolder
import com.valdevik.app.bean.CourseBean
import com.valdevik.app.bean.ErrorQuestionBean
import com.valdevik.app.bean.ExamListBean
import com.valdevik.app.bean.LearningNotesBean
import com.valdevik.app.bean.MyIntegralBean
import com.valdevik.app.bean.NumsBean
import com.valdevik.app.bean.QuestionDetailBean
import com.valdevik.app.bean.ZtjsBean
import com.valdevik.app.core.network.CommonData
import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MineApi {

    @FormUrlEncoded
    @POST("integral/selectAllIntegral.action")
    fun getIntegralAsync(
        @Field("account") account: String = AppConfigHolder.UserSession.account()
    ): Deferred<CommonData<MyIntegralBean>>

    /**
     * page has no default and follows defaulted parameters, so a caller that keeps the defaults
     * must pass page by name. limit is sent as the text 20 unless it is overridden, and the same
     * pattern holds for the other paged calls below.
     */
    @FormUrlEncoded
    @POST("notes/showNotes.action")
    fun learningNotesAsync(
        @Field("token") token: String = AppConfigHolder.UserSession.token(),
        @Field("account") account: String = AppConfigHolder.UserSession.account(),
        @Field("limit") limit: String = "20",
        @Field("page") page: Int
    ): Deferred<CommonData<List<LearningNotesBean.Data>>>

    /**
     * Unlike the other session-bound calls here, showCountAsync has no defaults, so the caller
     * must supply token and account explicitly.
     */
    @FormUrlEncoded
    @POST("count/showCount.action")
    fun showCountAsync(
        @Field("token") token: String,
        @Field("account") account: String
    ): Deferred<CommonData<NumsBean>>

    /**
     * By default this sends grand_type_code k and is_last 0. TestCenterApi declares the same path
     * with is_last 1 and no grand_type_code, so the two interfaces send different field sets
     * unless they are overridden.
     */
    @FormUrlEncoded
    @POST("api/obtainaccount/getCourseType.action")
    fun getCourseTypeAsync(
        @Field("course_type") courseType: Int,
        @Field("grand_type_code") grandTypeCode: String = "k",
        @Field("is_last") isLast: Int = 0
    ): Deferred<CommonData<List<ZtjsBean.Data>>>

    /**
     * Field names are sent exactly as written, so the mixed-case ExamStyle key must keep its
     * spelling for the server to match it.
     */
    @FormUrlEncoded
    @POST("api/studyrecord/getExamCollection")
    fun showECollectAsync(
        @Field("limit") limit: String = "20",
        @Field("ExamStyle") examStyle: Int,
        @Field("page") page: Int
    ): Deferred<CommonData<List<ExamListBean>>>

    @FormUrlEncoded
    @POST("api/studyrecord/getCourseCollection")
    fun showCourseCollectAsync(
        @Field("limit") limit: String = "20",
        @Field("page") page: Int
    ): Deferred<CommonData<List<CourseBean>>>

    @FormUrlEncoded
    @POST("api/studyrecord/getQuestionCollection")
    fun showQCollectAsync(
        @Field("limit") limit: String = "20",
        @Field("page") page: Int
    ): Deferred<CommonData<List<QuestionDetailBean>>>

    @FormUrlEncoded
    @POST("api/Wrongquestion/getErrQuestionList")
    fun getErrQuestionListAsync(
        @Field("limit") limit: String = "20",
        @Field("type_code") typeCode: String,
        @Field("page") page: Int
    ): Deferred<CommonData<List<ErrorQuestionBean.Data>>>

    /**
     * This posts to app/getErrorQuestion, the same path and result type as
     * TestCenterApi.getErrQuestionListAsync. Here limit is sent under infoNum and page under
     * pageSize, while the TestCenterApi version names those fields limit and page.
     */
    @FormUrlEncoded
    @POST("app/getErrorQuestion")
    fun getTestCenterErrQuestionListAsync(
        @Field("token") token: String,
        @Field("account") account: String,
        @Field("infoNum") limit: String,
        @Field("examTypeCode") examTypeCode: String,
        @Field("pageSize") page: Int
    ): Deferred<CommonData<List<ErrorQuestionBean.Data>>>

    /**
     * The delete, add and update calls from here on parse their payload as a plain String rather
     * than a bean.
     */
    @FormUrlEncoded
    @POST("api/questioncollect/deleteQCollect.action")
    fun deleteQCollectAsync(
        @Field("question_code") questionCode: String
    ): Deferred<CommonData<String>>

    @FormUrlEncoded
    @POST("api/Wrongquestion/delErrQuestion")
    fun delErrQuestionAsync(
        @Field("question_code") questionCode: String
    ): Deferred<CommonData<String>>

    @FormUrlEncoded
    @POST("api/Wrongquestion/getAnswer")
    fun getAnswerAsync(
        @Field("question_code") questionCode: String,
        @Field("exam_id") examId: String,
        @Field("user_answer") userAnswer: String = ""
    ): Deferred<CommonData<List<QuestionDetailBean>>>

    /**
     * This call uses the lowercase keys examid and questioncode, whereas deleteQCollectAsync sends
     * question_code. Each endpoint's key spelling is independent and must be kept as written.
     */
    @FormUrlEncoded
    @POST("questioncollect/addQCollect.action")
    fun addQCollectAsync(
        @Field("token") token: String = AppConfigHolder.UserSession.token(),
        @Field("account") account: String = AppConfigHolder.UserSession.account(),
        @Field("examid") examId: String,
        @Field("questioncode") questioncode: String
    ): Deferred<CommonData<String>>

    @FormUrlEncoded
    @POST("notes/addNotes.action")
    fun addNotesAsync(
        @Field("token") token: String = AppConfigHolder.UserSession.token(),
        @Field("account") account: String = AppConfigHolder.UserSession.account(),
        @Field("title") title: String,
        @Field("body") body: String
    ): Deferred<CommonData<String>>

    @FormUrlEncoded
    @POST("notes/deleteNotes.action")
    fun deleteNotesAsync(
        @Field("token") token: String = AppConfigHolder.UserSession.token(),
        @Field("account") account: String = AppConfigHolder.UserSession.account(),
        @Field("notesid") notesId: String
    ): Deferred<CommonData<String>>

    /**
     * Edits the note named by notesid and resends both title and body. It uses the same session
     * defaults as addNotesAsync and deleteNotesAsync.
     */
    @FormUrlEncoded
    @POST("notes/updeteNotes.action")
    fun updeteNotesAsync(
        @Field("token") token: String = AppConfigHolder.UserSession.token(),
        @Field("account") account: String = AppConfigHolder.UserSession.account(),
        @Field("notesid") notesId: String,
        @Field("title") title: String,
        @Field("body") body: String
    ): Deferred<CommonData<String>>

}

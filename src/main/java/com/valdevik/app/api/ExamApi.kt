/*
 * Retrofit declarations for the exam endpoints. Each one posts a form and returns a Deferred of
 * the server's CommonData envelope, which launchNet awaits. Token and account default to the
 * stored session, read when the method is called, so callers pass only the exam fields. With the
 * coroutine call adapter, the request starts as soon as the method is called, and awaiting only
 * collects the reply.
 */
package com.valdevik.app.api

import com.valdevik.app.AppConfigHolder
import com.valdevik.app.bean.ExamListBean
import com.valdevik.app.bean.QuestionDetailBean
import com.valdevik.app.core.network.CommonData
import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ExamApi {

    /**
     * The reply data is a list of ExamListBean, even though only one exam id is sent.
     */
    @FormUrlEncoded
    @POST("api/exam/getExamDetails")
    fun getExamDetailsAsync(
        @Field("exam_id") examId: String,
        @Field("token") token: String = AppConfigHolder.UserSession.token(),
        @Field("account") account: String = AppConfigHolder.UserSession.account()
    ): Deferred<CommonData<List<ExamListBean>>>

    /** Toggles the collection of the exam. */
    @FormUrlEncoded
    @POST("api/exam/collectExam")
    fun collectExam(
        @Field("exam_id") examId: String,
        @Field("token") token: String = AppConfigHolder.UserSession.token(),
        @Field("account") account: String = AppConfigHolder.UserSession.account()
    ): Deferred<CommonData<String>>

    /**
     * Sends a type and content for the question named by question_code; the exam id is not part of
     * this form.
     */
    @FormUrlEncoded
    @POST("api/exam/reportError")
    fun reportError(
        @Field("type") type: String,
        @Field("content") content: String,
        @Field("question_code") questionCode: String,
        @Field("token") token: String = AppConfigHolder.UserSession.token(),
        @Field("account") account: String = AppConfigHolder.UserSession.account()
    ): Deferred<CommonData<String>>

    /**
     * Returns the exam's questions; the answers later passed to submitExamAsync are keyed by
     * question code.
     */
    @FormUrlEncoded
    @POST("api/exam/getQuestions")
    fun getQuestionsAsync(
        @Field("exam_id") examId: String,
        @Field("token") token: String = AppConfigHolder.UserSession.token(),
        @Field("account") account: String = AppConfigHolder.UserSession.account()
    ): Deferred<CommonData<List<QuestionDetailBean>>>

    /** answers: JSON object question_code → chosen answer; the reply data is the score. */
    @FormUrlEncoded
    @POST("api/exam/submitExam")
    fun submitExamAsync(
        @Field("exam_id") examId: String,
        @Field("answers") answers: String,
        @Field("token") token: String = AppConfigHolder.UserSession.token(),
        @Field("account") account: String = AppConfigHolder.UserSession.account()
    ): Deferred<CommonData<String>>
}

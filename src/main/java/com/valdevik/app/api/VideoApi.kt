/*
 * Declares the Retrofit endpoints for course content: recommended and paged course lists, video
 * detail with its resources, lecturer, papers and catalog, favorites, replay timing, textbook
 * lists, history-of-today items and exam information. Every method except every() is form-encoded,
 * so its arguments travel as POST fields. every() has no parameters and no form annotation, so it
 * posts an empty body. Callers await the returned Deferred for a CommonData wrapper. Paged methods
 * take a page number and mostly default limit to "20" as text. studyVideos instead defaults page
 * 1, time 0 and limit 1 as Int, which Retrofit also writes as decimal text.
 */
package com.valdevik.app.api

import com.valdevik.app.AppConfigHolder.UserSession
import com.valdevik.app.bean.CollectionBean
import com.valdevik.app.bean.CourseBean
import com.valdevik.app.bean.CourseCatalogBean
import com.valdevik.app.bean.ExamListBean
import com.valdevik.app.bean.HistoryDayBean
import com.valdevik.app.bean.LearningLibraryBean
import com.valdevik.app.bean.PDFBean
import com.valdevik.app.bean.TeacherBean
import com.valdevik.app.bean.TestInformationBean
import com.valdevik.app.bean.VideoPlayBean
import com.valdevik.app.bean.ZxkVideoBean
import com.valdevik.app.core.network.CommonData
import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Default arguments that call UserSession.account() or UserSession.token() are evaluated by the
 * Kotlin caller each time the argument is omitted. Because of this, startPlayAsync,
 * getTextbookListAsync, likeAsync, historyTodayAsync and testInformationAsync send whatever
 * session is stored at that moment. Field names differ for the same idea: course_id in most detail
 * calls, CourseId in deleteCCollectAsync and courseId in testInformationAsync. replayAsync sends
 * its video_code argument as course_id, with time as a Long. Paths without a leading slash resolve
 * against the base URL's path, and paths with one resolve against the host root.
 */
interface VideoApi {

    /**
     * 获取课程主页的选课推荐课程
     */
    @POST("api/every/indexevery.action")
    fun every(): Deferred<CommonData<List<CourseBean>>>

    /**
     * 获取选课推荐
     * page 页码
     * limit 每页数量
     */
    @FormUrlEncoded
    @POST("api/every/getEveryList.action")
    fun getEveryListAsync(@Field("page") page: Int, @Field("limit") limit: String = "20"): Deferred<CommonData<List<CourseBean>>>

    /**
     * 首页德育课程学分明细
     */
    @FormUrlEncoded
    @POST("api/studyrecord/getCourseRecord")
    fun courseProgressAsync(
        @Field("type") type: String,
        @Field("page") page: Int, @Field("limit") limit: String = "20"
    ):
            Deferred<CommonData<List<CourseBean>>>

    /**
     *
     *  视频详情
     * courseId:"1",//课程id
    account:xxx
     */
    @FormUrlEncoded
    @POST("api/VideoDetail/videoPlay.action")
    fun startPlayAsync(@Field("account") account: String = UserSession.account(), @Field("course_id") courseId: String): Deferred<CommonData<List<VideoPlayBean>>>

    /**
     * PDFBean
     * 视频下面的教学资源
     * courseId : 课程id
     */
    @FormUrlEncoded
    @POST(" api/VideoDetail/getTeachingResources.action")
    fun pdfAsync(@Field("course_id") courseId: String): Deferred<CommonData<List<PDFBean>>>

    /**
     * 视频下面的老师信息
     * courseId ： 课程id
     */
    @FormUrlEncoded
    @POST("api/VideoDetail/getLecturerDetail.action")
    fun teacherInfoAsync(@Field("course_id") courseId: String): Deferred<CommonData<List<TeacherBean>>>

    /**
     * 视频下面相关考卷
     * course_id : 1
    page : 1
    limit : 16
     */
    @FormUrlEncoded
    @POST("api/VideoDetail/getRelevantPapers.action")
    fun relevantPapersAsync(@Field("course_id") courseId: String, @Field("page") page: Int, @Field("limit") limit: String = "20"): Deferred<CommonData<List<ExamListBean>>>

    /**
     * 视频下面的目录
     * page : 1
     * limit : 16
     * course_id ：1
     */
    @FormUrlEncoded
    @POST("api/VideoDetail/getCourses.action")
    fun courseCatalogAsync(@Field("course_id") course_id: String, @Field("page") page: Int, @Field("limit") limit: String = "20"): Deferred<CommonData<List<CourseCatalogBean>>>

    /**
     * 添加收藏
     */
    @FormUrlEncoded
    @POST("api/VideoDetail/getCourseCollect.action")
    fun collectAsync(@Field("course_id") courseId: String): Deferred<CommonData<String>>

    /**
     * 取消收藏
     */
    @FormUrlEncoded
    @POST("coursecollect/deleteCCollect.action")
    fun deleteCCollectAsync(@Field("token") token: String, @Field("account") account: String, @Field("CourseId") courseId: String): Deferred<CommonData<String>>

    /**
     * 视频撅通接口
     */
    @FormUrlEncoded
    @POST("/api/LecturerRc/replay.action")
    fun replayAsync(@Field("time") time: Long, @Field("course_id") video_code: String): Deferred<CommonData<String>>

    /**
     * 同专业的其他课程
     */
    @FormUrlEncoded
    @POST("LecturerRc/getMoreCourses")
    fun relevantCourseAsync(@Field("page") page: Int, @Field("limit") limit: String, @Field("course_id") courseId: String): Deferred<CommonData<List<CourseBean>>>

    /**
     * 获取有声课
     */
    @FormUrlEncoded
    @POST("api/self/studyclass_video.action")
    fun studyVideos(@Field("page")page: Int = 1, @Field("time")time: Int = 0, @Field("limit")limit: Int = 1):Deferred<CommonData<ZxkVideoBean>>

    /**
     * 学历库
     */
    @FormUrlEncoded
    @POST("api/texbook/getTexBookList.action")
    fun getTextbookListAsync(@Field("account")account: String = UserSession.account(), @Field("page")page: Int,@Field("limit")limit: String = "20"):Deferred<CommonData<List<LearningLibraryBean>>>

    /**
     * 学历课程详情
     */
    @FormUrlEncoded
    @POST("api/texbook/getTexBookTypeDetail.action")
    fun getTexBookDetailAsync(@Field("textbookcode")textbookcode: String):Deferred<CommonData<LearningLibraryBean>>

    /**
     * 学历课程详情课程
     */
    @FormUrlEncoded
    @POST("api/module/studyclass_list.action")
    fun studyClassListAsync(@Field("xl_course_id")xl_course_id: String):Deferred<CommonData<ZxkVideoBean>>

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("/module/studyclass_like.action")
    fun likeAsync(@Field("account")account: String = UserSession.account(),@Field("course_id")course_id: String):Deferred<CommonData<CollectionBean>>

    /**
     * 历史上的今天首页
     */
    @FormUrlEncoded
    @POST("module/history_today.action")
    fun historyTodayAsync(@Field("account")account: String = UserSession.account(),@Field("page")page:Int,@Field("month")month:String,@Field("day")day:String,@Field("limit")limit:String = "20"):Deferred<CommonData<HistoryDayBean>>

    /**
     * 历史上的今天播放
     */
    @FormUrlEncoded
    @POST("module/history_today_list.action")
    fun historyTodayPlayAsync(@Field("id")id:String):Deferred<CommonData<HistoryDayBean>>

    /**
     * 考试信息
     */
    @FormUrlEncoded
    @POST("VideoDetail/ExamNews")
    fun testInformationAsync(@Field("token")token: String = UserSession.token(), @Field("account")account: String = UserSession.account(),@Field("courseId")courseId: String):Deferred<CommonData<TestInformationBean>>
}

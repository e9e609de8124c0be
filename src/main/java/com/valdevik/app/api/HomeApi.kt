/*
 * Declares the Retrofit endpoints behind the home, course, teacher, exam, study plan and
 * exhibition screens. Each one is a POST whose reply is parsed into CommonData wrapping the bean
 * or list named in its return type. Every method returns a Deferred, so the Retrofit instance that
 * builds this interface needs a call adapter that produces Deferred, and callers await the result
 * inside a coroutine. Methods with @Field arguments send a form-encoded body and carry
 * @FormUrlEncoded, which Retrofit requires; the rest post with no fields. Several methods fill
 * token and account from UserSession through Kotlin default arguments.
 */
package com.valdevik.app.api

import com.valdevik.app.bean.AddressBean
import com.valdevik.app.bean.ConfigBean
import com.valdevik.app.bean.CourseBean
import com.valdevik.app.bean.CourseTypeBean
import com.valdevik.app.bean.ExamListBean
import com.valdevik.app.bean.ExamSubjectListBean
import com.valdevik.app.bean.HomeClassicBean
import com.valdevik.app.bean.HomeCourseBean
import com.valdevik.app.bean.HomeListBean
import com.valdevik.app.bean.HomeNewBean
import com.valdevik.app.bean.PartsHistoryBean
import com.valdevik.app.bean.RedPavilionBean
import com.valdevik.app.bean.ResultsAnalysisBean
import com.valdevik.app.bean.StudyPlanBean
import com.valdevik.app.bean.TeacherBean
import com.valdevik.app.bean.ThemeBean
import com.valdevik.app.bean.ZtjsBean
import com.valdevik.app.core.network.CommonData
import com.valdevik.app.AppConfigHolder.UserSession
import java.util.ArrayList
import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface HomeApi {
    //获取自主探究
    @FormUrlEncoded
    @POST("api/index/topics.action")
    fun getHomeThemeDataAsync(@Field("num") num: Int): Deferred<CommonData<List<ThemeBean>>>

    //获取首页轮播图
    @POST("/api/getBannerurl.action")
    fun getBannerAsync() : Deferred<CommonData<ConfigBean>>

    //获取精彩内容
    @POST("user/getIsOpenList.action")
    fun getIsOpenListAsync() : Deferred<CommonData<ConfigBean>>

    //获取首页课程列表--全部

    @POST("web/getIndexAll.action")
    fun getIndexAllAsync() : Deferred<CommonData<HomeListBean>>

    //获取首页精品课程列表
    @FormUrlEncoded
    @POST("api/index/getCourse")
    fun homeCourseAsync(@Field("num") num: Int) : Deferred<CommonData<List<HomeCourseBean>>>

    //获取首页新增课程列表
    @POST("module/new_course.action")
    fun homeNewCourseAsync() : Deferred<CommonData<HomeNewBean>>

    //获取首页讲师
    @POST("api/index/lecturer.action")
    fun homeTeacherAsync() : Deferred<CommonData<List<TeacherBean>>>

    //获取课程时间
    @POST("api/obtainaccount/course_time.action")
    fun getCourseTimeAsync() : Deferred<CommonData<List<String>>>

    //获取精品资源列表
    @FormUrlEncoded
    @POST("/web/resourceStatistics")
    fun resourceStatisticsAsync(@Field("token") token: String = UserSession.token(),
                                @Field("account") account: String = UserSession.account()) : Deferred<CommonData<List<HomeClassicBean>>>

    /**
     * resourceStatisticsAsync parses into the same List<HomeClassicBean>, but this call has no
     * defaults, so every caller passes token, account and collegeName itself. Retrofit resolves a
     * path with a leading slash, such as /web/resourceStatistics, from the host root, and appends
     * a path without one, like app/getCourseType, to the base URL's path; the two agree only when
     * the base URL has no path. Where a defaulted field comes before a required one, as limit
     * before page in getDailyPracticeListAsync, callers must pass the later argument by name to
     * keep the default.
     */
    @FormUrlEncoded
    @POST("app/getCourseType")
    fun classficationAsync(@Field("token") token: String,
                                @Field("account") account: String ,
                                @Field("collegeName") collegeName: String ) : Deferred<CommonData<List<HomeClassicBean>>>
    //获取个人中心主线课程
    @FormUrlEncoded
    @POST("api/teacher/getLectureCourse")
    fun getMainCourseAsync(@Field("page") page: Int,
                           @Field("limit") num: String = "20",
                           @Field("speaker_code") speaker_code: String): Deferred<CommonData<List<CourseBean>>>


    //首页课程详情
    @FormUrlEncoded
    @POST("web/getMoreCourse")
    fun moreCourseAsync(@Field("data") data: String): Deferred<CommonData<CourseBean>>

    //更多课程
    @FormUrlEncoded
    @POST("api/ResourceQuery/moreCourses")
    fun moreClassciCoursesAsync(@Field("page") page: Int = 1,
                                @Field("resource_type") resource_type: Int = 8,
                                @Field("yearpublisheds") yearpublisheds: String = "2020",
                                @Field("yearpublishede") yearpublishede: String = "2040",
                                @Field("type_code") first_subject: String,
                                @Field("second_subject") second_subject: String,
                                @Field("public_time") public_time: String,
                                @Field("limit") limit: String = "20"): Deferred<CommonData<List<CourseBean>>>

    //讲师更多信息
    @FormUrlEncoded
    @POST("api/teacher/getTeachers")
    fun moreTeachersAsync(@Field("page") page: Int,
                          @Field("teacher_name") teacher_name: String,
                          @Field("limit") limit: Int = 20): Deferred<CommonData<List<TeacherBean>>>

    ////讲师的详情
    @FormUrlEncoded
    @POST("api/teacher/getTeacherDetail")
    fun teacherDetailAsync(@Field("speaker_code") speaker_code: String): Deferred<CommonData<List<TeacherBean>>>

    //获取考试列表
    @FormUrlEncoded
    @POST("api/exam/getExamList")
    fun getExamListAsync(@Field("pageNumber") page: Int,
                         @Field("examstyle") examstyle: String = "6",
                         @Field("pageSize") num: String = "20",
                         @Field("ExamTypeEname") examTypeEname: String,
                         @Field("TypeCode") TypeCode: String): Deferred<CommonData<ExamSubjectListBean>>

    //获取考试列表信息
    @FormUrlEncoded
    @POST("exam/getExamListBySubjectCode.action")
    fun getExamListBySubAsync(@Field("data") data: String): Deferred<CommonData<List<ExamListBean>>>

    //获取最近考试信息
    @FormUrlEncoded
    @POST("api/practice/getDailyPracticeNew.action")
    fun getDailyPracticeNewAsync(@Field("token") token: String = UserSession.token(),
                           @Field("account") account: String = UserSession.account()): Deferred<CommonData<List<ExamListBean>>>


    //获取考试信息更多
    @FormUrlEncoded
    @POST("api/practice/getDailyPracticeList.action")
    fun getDailyPracticeListAsync(@Field("limit") limit: String = "20",
                            @Field("page") page: Int): Deferred<CommonData<List<ExamListBean>>>

    //通过关键词获取考试信息更多
    @FormUrlEncoded
    @POST("api/ResourceQuery/moreCourses")
    fun getExamListByTypeCodeAsync(@Field("page") page: Int,
                                   @Field("type_code") type_code: String,
                                   @Field("resource_type") resource_type: String,
                                   @Field("yearpublisheds") yearpublisheds: String,
                                   @Field("yearpublishede") yearpublishede: String,
                                   @Field("limit") limit: String = "20"): Deferred<CommonData<List<ExamListBean>>>

    //获取未做习题信息更多
    @FormUrlEncoded
    @POST("api/studyrecord/getExamRecord")
    fun getNotAnswerExamListAsync(@Field("limit") limit: String = "20",
                                  @Field("page") page: Int,
                                  @Field("type") isnote: String): Deferred<CommonData<List<ExamListBean>>>


    //通过关键词获取自主教师列表
    @FormUrlEncoded
    @POST("api/keyTopids/getKeyDetail.action")
    fun getVideoListByZAsync(@Field("type") type: String,
                             @Field("page") page: Int,
                             @Field("limit") limit: String = "20"): Deferred<CommonData<List<CourseBean>>>

    //获取全部讲题信息
    @POST("api/keyTopids/getKeyLists.action")
    fun getKeyListsAsync(): Deferred<CommonData<List<ThemeBean>>>



    //获取大师课
    @FormUrlEncoded
    @POST("/api/partyHistory/getPartyList.action")
    fun getDsCourseAsync(@Field("nums") num: Int): Deferred<CommonData<List<PartsHistoryBean>>>


    //获取大师课更多
    @FormUrlEncoded
    @POST("api/partyHistory/getPartyDetail.action")
    fun getDsCourseByTypeAsync(@Field("parentcode") typecode: String,
                               @Field("page") page: Int,
                               @Field("limit") limit: String = "20"): Deferred<CommonData<List<CourseBean>>>


    //获取热门科目选项设置
    @FormUrlEncoded
    @POST("api/obtainaccount/getCourseType.action")
    fun subjectAsync(@Field("tcourse_type") tcourse_type: Int = 1,
                     @Field("grandtype_code") grandtype_code: String = "k",
                     @Field("is_last") is_last: String = "1"): Deferred<CommonData<List<ZtjsBean.Data>>>

    //添加学习计划
    @FormUrlEncoded
    @POST("/api/study/insertPlan.action")
    fun planAdd(@Field("setting_date") settingDate: String,
                @Field("title") title: String,
                @Field("body") body: String,
                @Field("token") token: String = UserSession.token(),
                @Field("account") account: String = UserSession.account()): Deferred<CommonData<String>>

    //获取热门课程
    @POST("module/hotcourse.action")
    fun getHotCourseAsync(): Deferred<CommonData<ArrayList<CourseBean>>>


    //获取计划list
    @FormUrlEncoded
    @POST("/api/study/showPlan.action")
    fun planAllData(@Field("page") page: Int = 1,
                    @Field("limit") limit: Int = 365): Deferred<CommonData<List<StudyPlanBean>>>

    //修改学习计划
    @FormUrlEncoded
    @POST("/api/study/updatePlan.action")
    fun planApply(@Field("plan_id") planid: Int,
                  @Field("title") title: String,
                  @Field("body") body: String,
                  @Field("token") token: String = UserSession.token(),
                  @Field("account") account: String = UserSession.account()): Deferred<CommonData<String>>

    //删除学习计划
    @FormUrlEncoded
    @POST("api/study/deletePlan.action")
    fun planDelete(@Field("plan_id") planid: Int,
                   @Field("token") token: String = UserSession.token(),
                   @Field("account") account: String = UserSession.account()): Deferred<CommonData<String>>

    /**
     * 成绩分析
     */

    @FormUrlEncoded
    @POST("app/getGadeCount")
    fun resultsAnalysisAsync(@Field("token") token: String = UserSession.token(), @Field("account") account: String = UserSession.account(), @Field("pageSize") page: Int, @Field("infoNum") num: String = "20"): Deferred<CommonData<List<ResultsAnalysisBean>>>

    //获取省份列表
    @POST("redpavilion/getProvinceList.action")
    fun getProvinceListAsync(): Deferred<CommonData<ArrayList<AddressBean>>>

    //按省份获取红色展馆列表
    @FormUrlEncoded
    @POST("redpavilion/getRedPavilionByProvince.action")
    fun getRedPavilionAsync(@Field("limit") limit: String = "20",
                            @Field("page") page: Int,
                            @Field("p_id") p_id: String): Deferred<CommonData<List<RedPavilionBean>>>

    //精品资源更多接口宫格
    @FormUrlEncoded
    @POST("api/web/getCouresTypeAll")
    fun getCourseTypeAsync(@Field("grandtype_code") course_type: String): Deferred<CommonData<CourseTypeBean>>



}

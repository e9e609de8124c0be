/*
 * Rewrites JSON response bodies into a top-level code/msg/data shape. The body is parsed, two
 * endpoints get keys renamed by raw text replacement, and unless the URL is excluded, data.list is
 * lifted to replace data. URLs that exactly equal an entry in urls have the whole object wrapped
 * as data. Other URLs have each listed key that holds an object or array moved into data. A body
 * that fails to parse, or any other exception, returns the original response unchanged.
 */
package com.valdevik.app.core.network

import com.valdevik.app.core.Initial
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * {
"code": 1,
"msg": "请求成功",
"data": {}
}
 */
class ConvertDataInterceptor : ResponseBodyInterceptor() {
    /**
     * Order matters: each matching key overwrites data, so the last match in this order wins, e.g.
     * a body with both "list" and "teacher" ends with data set to the teacher value.
     */
    private val params by lazy {
        linkedSetOf(
            "list",
            "hotlist_level",
            "hotlist_count",
            "hotlist_find",
            "hotlist_grade",
            "hotlist_position",
            "chapter_lists",
            "hotlist",
            "menuitems",
            "chapterLists",
            "exams",
            "countdata",
            "badExamQuestion",
            "children", "analysis",
            "downLoadList",
            "videoList",
            "chapterList",
            "tiItem",
            "summaryList",
            "summaryLists",
            "wxinfo",
            "teacher",
            "hotlist_book"
        )
    }

    /**
     * Compared by exact string equality, so a URL carrying a query string or a different base does
     * not match.
     */
    private val urls = arrayOf(
        Initial.BASE_URL + "/api/verifyIP.action",
        Initial.BASE_URL + "/api/user/jwtlogin.action",
        Initial.BASE_URL + "/api/getBannerurl.action",
        Initial.BASE_URL + "/web/getIndexAll.action",
        Initial.BASE_URL + "/VideoDetail/VideoDetail.action",
        Initial.BASE_URL + "/VideoDetail/getExamListByCourseId",
        Initial.BASE_URL + "/web/getMoreCourse",
        Initial.BASE_URL + "/web/moreCourses",
        Initial.BASE_URL + "/VideoDetail/TeacherOne.action",
        Initial.BASE_URL + "/exam/getExamList",
        Initial.BASE_URL + "/web/VideoQuickSearch",
        Initial.BASE_URL + "/exam/getExamDetailsByType.action",
        Initial.BASE_URL + "/count/showCount.action",
        Initial.BASE_URL + "/api/app/getAnswer",
        Initial.BASE_URL + "/exam/TiJiaoTest",
        Initial.BASE_URL + "/api/Wrongquestion/randomExams",
        Initial.BASE_URL + "/exam/getSuiExamList.action",
        Initial.BASE_URL + "/VideoDetail/getVideoListByZ",
        Initial.BASE_URL + "/searchs/standard.action",
        Initial.BASE_URL + "/VideoDetail/StudyProgress",
        Initial.BASE_URL + "/module/studyclass_like.action",
        Initial.BASE_URL + "/api/LecturerRc/CourseCollect",
        Initial.BASE_URL + "/web/CourseDetails",
        Initial.BASE_URL + "/api/self/studyclass_video.action",
        Initial.BASE_URL + "/api/exam/TiJiaoTest"
        )

    override fun intercept(
        response: Response, url: String, body: String,
        contentType: MediaType
    ): Response {
        try {
            var newBody = JSONObject(body)
            // The replacement acts on the raw text, so every occurrence of the substring is
            // renamed, including occurrences inside values and longer keys.
            if (url.contains("api/Wrongquestion/randomExams")) {
                newBody = JSONObject(body.replace("children", "childrens"))
            }
            // Any "list" substring changes too, e.g. "chapter_lists" becomes "chapter_childrens".
            if (url.contains("LecturerRc/getMainCourse")) {
                newBody = JSONObject(body.replace("list", "childrens"))
            }
            // For other URLs, {"data":{"list":[...]}} becomes {"data":[...]}, and any sibling
            // fields of the inner data object are dropped.
            if (!url.contains("api/self/studyclass_video.action") && !url.contains("api/Wrongquestion/randomExams")) {
                if (newBody.has("data")) { //只针对对data数据进行判断
                    val obj = newBody.opt("data")
                    if (obj is JSONObject) {
                        if (obj.has("list")) {
                            val any = obj.opt("list")
                            if (any != null) {
                                newBody.apply {
                                    remove("data")
                                    put("data", any)
                                }
                            }
                        }
                    }
                }

            }

            // The original body is kept whole under data: {"code":1,"msg":"ok","data":{...}}
            // becomes {"code":1,"msg":"ok","data":{"code":1,"msg":"ok","data":{...}}}.
            if (urls.contains(url)) {
                val jsonObject = JSONObject()
                jsonObject.put("code", newBody.opt("code"))
                jsonObject.put("msg", newBody.opt("msg"))
                jsonObject.put("data", newBody)
                newBody = jsonObject
            } else {
                for (param in params) { // 对数据进行判断
                    if (newBody.has(param)) {
                        // Only object or array values are moved; a key whose value is a string or
                        // number stays in place.
                        var any: Any? = newBody.optJSONObject(param)
                        if (any == null) { //非对象
                            any = newBody.optJSONArray(param)
                        }
                        any?.let {
                            newBody.apply {
                                remove(param)
                                put("data", it)
                            }
                        }
                    }
                }
            }



            // The body is rebuilt with the original content type, and the rest of the response is
            // kept.
            return response.newBuilder()
                .body(ResponseBody.create(contentType, newBody.toString()))
                .build()

        } catch (e: Exception) {
            // A top-level JSON array or non-JSON text makes the JSONObject constructor throw, so
            // that body passes through unchanged.
            return response
        }
    }
}

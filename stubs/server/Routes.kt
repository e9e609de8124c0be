// Stand-in for the app's backend: one request's work. Replies are raw {"code","msg","data"} bodies as
// the app's ConvertDataInterceptor expects them: paged lists as data {"list": […]}, and for the URLs
// that it nests whole, the bean's fields beside code and msg.
package stubs.server

import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.UUID
import kotlin.random.Random
import stubs.server.AppServer.t

class Call(private val q: Map<String, String>) {
    private val courses get() = t("courses")
    private val exams get() = t("exams")
    private val users get() = t("users")

    private fun s(k: String) = q[k] ?: ""
    private fun i(k: String, d: Int) = q[k]?.toIntOrNull() ?: d
    private fun need(k: String) = s(k).ifEmpty { throw Fail("缺少参数 $k") }
    private fun Row.g(k: String) = this[k]?.toString() ?: ""
    private fun row(vararg p: Pair<String, Any?>): Row = mutableMapOf(*p)
    private fun now() = LocalDateTime.now().withNano(0).toString().replace('T', ' ')
    private fun id() = ++AppServer.seq

    private fun ok(data: Any?, msg: String = "请求成功") = mapOf("code" to 1, "msg" to msg, "data" to data)
    private fun whole(m: Map<String, Any?>) = mapOf("code" to 1, "msg" to "请求成功") + m
    private fun <T> cut(l: List<T>, p: Int, n: Int) = l.drop((p - 1).coerceAtLeast(0) * n).take(n)
    private fun page(l: List<Any?>, p: Int = i("page", 1), n: Int = i("limit", 20)) =
        ok(mapOf("list" to cut(l, p, n)))

    /** The caller: by token, else by account, else the last one who logged in. */
    private fun meOrNull(): Row? = when {
        s("token") != "" -> users.find { it["token"] == s("token") }
        s("account") != "" -> users.find { it["account"] == s("account") }
        else -> AppServer.lastUser
    }
    private fun me() = meOrNull() ?: throw Fail("请先登录")
    private fun acc() = me()["account"]
    private fun mine(table: String) = t(table).filter { it["account"] == acc() }
    private fun find(table: String, key: String, v: String) = mine(table).find { it.g(key) == v }
    private fun del(table: String, key: String, v: String = s(key)): Any? {
        if (!t(table).removeAll(mine(table).filter { it.g(key) == v })) throw Fail("记录不存在")
        return ok("删除成功")
    }
    private fun add(table: String, vararg p: Pair<String, Any?>) {
        t(table) += row("account" to acc(), "collect_date" to now(), *p)
    }
    private fun byType(r: Row, k: String = "type_code") = s(k) == "" || r["type_code"] == s(k)
    private fun subjects(type: String?) = t("subjects").filter { type == null || it.g("course_type") == type }

    private fun course(id: String) = courses.find { it["course_id"] == id } ?: throw Fail("课程不存在")
    private fun exam(id: String) = (exams + t("papers")).find { it["exam_id"] == id } ?: throw Fail("试卷不存在")
    private fun question(code: String) = t("questions").find { it["question_code"] == code } ?: throw Fail("试题不存在")
    private fun qsOf(e: Row) = (e["qs"] as? List<*>)?.map { question("$it") } ?: t("questions").filter { it["exam_id"] == e["exam_id"] }
    private fun pool(type: String) = t("questions").filter { type == "" || it["examTypeCode"] == type }
    private fun ex(e: Row): Map<String, Any?> {
        val a = meOrNull()?.get("account")
        return e + mapOf("question_num" to qsOf(e).size, "get_topic" to qsOf(e).map { it["subjectStyle"] }.distinct().joinToString("、"),
            "is_collection" to if (t("ecollect").any { it["account"] == a && it["exam_id"] == e["exam_id"] }) 1 else 0)
    }
    private fun daily() = exams.filter { it["exam_stylename"] == "每日一题" }.sortedByDescending { it.g("exam_date") }.map(::ex)
    private fun every() = courses.filter { it.g("every_name") != "" }.sortedByDescending { it.g("update_time") }
    private fun themes() = t("themes").mapIndexed { k, th -> th + mapOf("num" to k + 1, "list" to courses.filter { it["topic"] == th["topic_name"] }) }
    private fun homeCourses(n: Int) = subjects("1").mapIndexed { k, sub ->
        mapOf("list" to listOf<Any>(), "num" to k + 1, "courselist" to courses.filter { it["type_code"] == sub["type_code"] }.take(n),
            "type_code" to sub["type_code"], "type_name" to sub["type_name"], "is_show_title" to true, "imgTitle" to "")
    }
    private fun config() = mapOf("data" to t("banners"), "home_topic" to t("home_topic"))
    private fun stats(sub: Row): Map<String, Any?> {
        val l = courses.filter { it["type_code"] == sub["type_code"] }
        val w = t("wares").filter { x -> l.any { it["course_id"] == x["course_id"] } }
        return mapOf("album" to sub["type_code"], "firstSubject" to sub["type_name"], "videoACount" to l.size,
            "videoA" to l.sumOf { (it["videos"] as List<*>).size }, "videoALength" to l.sumOf { it.g("course_length").toInt() },
            "ppt" to w.count { it.g("cwppt_url") != "" }, "pdf" to w.count { it.g("cpdf_url") != "" })
    }
    private fun findCourses(type: String) = courses.filter {
        byType(it, type) && "${it["course_name"]} ${it["cours_keywords"]}".contains(s("keyword"), true) && inRange(it.g("update_time"))
    }
    private fun findExams(type: String) = exams.filter { byType(it, type) && it.g("exam_name").contains(s("keyword"), true) && inRange(it.g("exam_date")) }.map(::ex)
    private fun inRange(d: String) = (s("start_time") == "" || d >= s("start_time")) && (s("end_time") == "" || d.take(10) <= s("end_time"))

    /** The caller's learning record of a course, made on first play. */
    private fun learn(u: Row, c: Row): Row = t("progress").find { it["account"] == u["account"] && it["video_code"] == c["course_id"] }
        ?.also { it["video_time"] = now() }
        ?: row("id" to id(), "account" to u["account"], "video_code" to c["course_id"],
            "video_name" to ((c["videos"] as List<*>).firstOrNull() as? Row)?.get("video_name"), "parent_code" to c["type_code"],
            "parent_name" to c["course_name"], "video_time" to now(), "video_watch_time" to 0, "is_true" to 0)
            .also { t("progress") += it }

    private fun paper(kind: String, name: String, type: String, qs: List<String>, minutes: Int): Row {
        if (qs.isEmpty()) throw Fail("题量不足")
        return row("exam_id" to "p${id()}", "kind" to kind, "account" to acc(), "exam_name" to name, "type_code" to type,
            "type_name" to t("subjects").find { it["type_code"] == type }?.get("type_name"), "exam_stylename" to "自主组卷",
            "exam_date" to now(), "time_limit" to minutes, "num" to qs.size, "qs" to qs).also { t("papers") += it }
    }

    private fun checkCode(phone: String) {
        if (s("code") == "" || AppServer.codes.remove(phone) != s("code")) throw Fail("验证码错误")
    }

    /** Scores the answers against the stored ones; wrong answers go to the wrong-question list. */
    private fun submit(): String {
        val u = me()
        val e = exam(need("exam_id"))
        val qs = qsOf(e)
        val ans = JsonParser.parseString(s("answers").ifEmpty { "{}" }).asJsonObject
        fun norm(a: String, x: Row) = a.uppercase().filter { !it.isWhitespace() && it != ',' }
            .let { if (x["questiontype"] == "multi") it.toList().sorted().joinToString("") else it }
        var right = 0
        var answered = 0
        qs.forEach { x ->
            val a = ans.get(x.g("question_code"))?.asString.orEmpty()
            if (a != "") answered++
            if (norm(a, x) == norm(x.g("ref_answer"), x)) right++
            else if (a != "") {
                t("errors").removeIf { it["account"] == u["account"] && it["question_code"] == x["question_code"] }
                t("errors") += row("account" to u["account"], "exam_id" to e["exam_id"], "question_code" to x["question_code"],
                    "prim_question" to x["prim_question"], "questiontype" to x["questiontype"], "user_answer" to a,
                    "ref_answer" to x["ref_answer"], "type_code" to e["type_code"], "type_name" to e["type_name"], "err_date" to now())
            }
        }
        val score = if (qs.isEmpty()) 0 else right * 100 / qs.size
        t("records").removeIf { it["account"] == u["account"] && it["exam_id"] == e["exam_id"] }
        t("records") += row("id" to id(), "account" to u["account"], "exam_id" to e["exam_id"],
            "exam_name" to e["exam_name"], "exam_typecode" to e["type_code"], "type_name" to e["type_name"], "score" to score, "sum_count" to qs.size, "true_count" to right,
            "error_count" to answered - right, "not_answer" to if (answered == qs.size) 1 else 0, "test_date" to now())
        return "$score"
    }

    fun handle(path: String): Any? = when (path) {
        // home
        "api/index/topics.action" -> ok(themes().take(i("num", 4)))
        "api/keyTopids/getKeyLists.action" -> ok(themes())
        "api/keyTopids/getKeyDetail.action" -> page(courses.filter { it["topic"] == s("type") })
        "api/getBannerurl.action" -> whole(config())
        "user/getIsOpenList.action" -> ok(whole(config()))
        "web/getIndexAll.action" -> whole(mapOf("data" to homeCourses(courses.size)))
        "api/index/getCourse" -> ok(homeCourses(i("num", 4)))
        "module/new_course.action" -> ok(mapOf("new_course" to courses.sortedByDescending { it.g("update_time") }))
        "module/hotcourse.action" -> ok(courses.sortedByDescending { c -> t("progress").count { it["video_code"] == c["course_id"] } }.take(8))
        "api/index/lecturer.action" -> ok(t("teachers"))
        "api/obtainaccount/course_time.action" -> ok(courses.map { it.g("update_time") }.distinct().sortedDescending())
        "web/resourceStatistics", "app/getCourseType" -> ok(subjects("1").map(::stats))
        "web/getMoreCourse" -> whole(mapOf("data" to courses.filter { s("data") == "" || it["type_code"] == s("data") }))
        "api/ResourceQuery/moreCourses" ->
            if (s("resource_type") == "6") page(exams.filter { byType(it) }.map(::ex)) else page(courses.filter { byType(it) })
        "api/teacher/getTeachers" -> page(t("teachers").filter { it.g("speaker_name").contains(s("teacher_name")) })
        "api/teacher/getTeacherDetail" -> ok(t("teachers").filter { it["speaker_code"] == s("speaker_code") })
        "api/teacher/getLectureCourse" -> page(courses.filter { it["course_speak"] == s("speaker_code") })
        "api/partyHistory/getPartyList.action" -> ok(subjects("1").map { sub ->
            mapOf("typecode" to sub["type_code"], "typename" to sub["type_name"], "typeinto" to "",
                "list" to courses.filter { it["type_code"] == sub["type_code"] }.take(i("nums", 4)))
        })
        "api/partyHistory/getPartyDetail.action" -> page(courses.filter { it["type_code"] == s("parentcode") })
        // A parent code below the root "k" lists that category's subjects (codes extending it).
        "api/obtainaccount/getCourseType.action" -> (q["grandtype_code"] ?: q["grand_type_code"] ?: "").let { parent ->
            ok(if (parent.length > 1) t("subjects").filter { it.g("type_code").startsWith(parent) && it["type_code"] != parent }
            else subjects(q["course_type"] ?: q["tcourse_type"] ?: "1"))
        }
        "api/web/getCouresTypeAll" -> ok(mapOf("type_code" to s("grandtype_code"), "type_name" to "全部", "children" to subjects("1")))
        "redpavilion/getProvinceList.action" -> ok(t("provinces"))
        "redpavilion/getRedPavilionByProvince.action" -> page(t("pavilions").filter { it["p_id"] == s("p_id") })
        // exams
        "api/exam/getExamList" -> exams.filter { byType(it, "TypeCode") }.map(::ex)
            .let { ok(mapOf("total" to it.size, "exams" to cut(it, i("pageNumber", 1), i("pageSize", 20)))) }
        "exam/getExamListBySubjectCode.action" -> ok(exams.filter { it["type_code"] == s("data") }.map(::ex))
        "api/ResourceQuery/getLatestExamList" ->
            ok(exams.filter { it["exam_stylename"] != "每日一题" }.sortedByDescending { it.g("exam_date") }.take(10).map(::ex))
        "api/practice/getDailyPracticeNew.action" -> ok(daily())
        "api/practice/getDailyPracticeList.action" -> page(daily())
        "api/studyrecord/getExamRecord" -> {
            val a = meOrNull()?.get("account")
            val done = t("records").filter { it["account"] == a }.map { it["exam_id"] }
            page(exams.filter { (it["exam_id"] in done) == (s("type") == "1") }.map(::ex))
        }
        "app/getCalendar" -> ok(exams.filter { byType(it, "typeCode") }.map { mapOf("exam_id" to it["exam_id"], "exam_name" to it["exam_name"], "exam_date" to it["exam_date"]) })
        "api/exam/getExamDetails" -> ok(listOf(ex(exam(need("exam_id")))))
        "api/exam/getQuestions" -> ok(qsOf(exam(need("exam_id"))))
        "api/exam/submitExam" -> ok(submit(), "提交成功")
        "api/exam/collectExam" -> exam(need("exam_id")).let {
            val c = find("ecollect", "exam_id", s("exam_id"))
            if (c == null) add("ecollect", "exam_id" to s("exam_id")) else t("ecollect").remove(c)
            ok(if (c == null) "收藏成功" else "取消成功")
        }
        "api/exam/reportError" -> {
            t("reports") += row("type" to s("type"), "content" to need("content"), "question_code" to s("question_code"), "account" to meOrNull()?.get("account"))
            ok("提交成功")
        }
        "app/getGadeCount" -> page(mine("records"), i("pageSize", 1), i("infoNum", 20))
        "api/learnprogress/getExamProgess" -> page(mine("records").filter { s("typecode") == "" || it.g("not_answer") == s("typecode") })
        "api/learnprogress/getCourseProgess" -> page(mine("progress").filter { s("typecode") == "" || it.g("is_true") == s("typecode") })
        "api/learnprogress/getChart", "count/showCount.action" ->
            mapOf("course_count" to mine("progress").size, "exam_count" to mine("records").size, "notes_count" to mine("notes").size)
                .let { c -> if (path.startsWith("count")) whole(c) else ok(c.mapKeys { it.key.replace("course", "video") }) }
        // wrong questions and papers made from them
        "api/Wrongquestion/getErrQuestionList", "app/getErrorQuestion" ->
            page(mine("errors").filter { byType(it, if ("type_code" in q) "type_code" else "examTypeCode") },
                q["page"]?.toIntOrNull() ?: i("pageSize", 1), q["limit"]?.toIntOrNull() ?: i("infoNum", 20))
        "api/Wrongquestion/delErrQuestion" -> del("errors", "question_code")
        "api/Wrongquestion/getAnswer" -> {
            val a = meOrNull()?.get("account")
            val u = s("user_answer").ifEmpty { t("errors").findLast { it["account"] == a && it["question_code"] == s("question_code") }?.g("user_answer").orEmpty() }
            ok(listOf(question(need("question_code")) + ("user_answer" to u)))
        }
        "api/Wrongquestion/getErrQuestionNum" -> ok((subjects("1") + subjects("2")).filter { byType(it) }.map { sub ->
            mapOf("exam_id" to "", "exam_name" to sub["type_name"], "exam_date" to "", "type_code" to sub["type_code"],
                "type_name" to sub["type_name"], "num" to mine("errors").count { it["type_code"] == sub["type_code"] })
        })
        "api/Wrongquestion/randomExams" -> {
            val qs = mine("errors").filter { byType(it, "exam_type") && (s("question_type") == "" || it["questiontype"] == s("question_type")) }
                .map { it.g("question_code") }.distinct()
            if (qs.isEmpty()) throw Fail("暂无错题")
            val p = paper("error", "错题组卷", s("exam_type"), qs, 30)
            whole(mapOf("exam_id" to p["exam_id"], "exam_name" to p["exam_name"], "time_limit" to 30, "data" to qs.map(::question)))
        }
        "app/getErrPapers" -> page(mine("papers").filter { it["kind"] == "error" && byType(it) }.reversed())
        "exercise/getCNameByCode.action" -> ok(pool(s("ExamTypeCode")).groupBy { it.g("questiontype") }.map { (e, l) ->
            mapOf("SubjectTypeEname" to e, "SubjectTypeCname" to l[0]["subjectStyle"], "num" to l.size, "type_code" to e, "type_name" to l[0]["subjectStyle"])
        })
        "app/getByGrandTypeCode" -> ok(t("subjects").filter { it.g("type_code").startsWith(s("typeCode")) }
            .map { mapOf("typeCode" to it["type_code"], "typeName" to it["type_name"]) })
        "exercise/getExerciseExam.action" -> {
            val nums = s("Num").split(",")
            val qs = s("SubjectTypeEname").split(",").flatMapIndexed { k, e ->
                pool(need("ExamTypeCode")).filter { it["questiontype"] == e }.shuffled().take(nums.getOrNull(k)?.toIntOrNull() ?: 0)
            }
            ok(paper("exercise", need("ExamName"), s("ExamTypeCode"), qs.map { it.g("question_code") }, i("TimeLimit", 60))["exam_id"])
        }
        "random/getRandomExam.action" -> {
            val d = JsonParser.parseString(need("data")).asJsonObject
            fun v(k: String) = d.get(k)?.asString.orEmpty()
            val qs = pool(v("ExamTypeCode")).shuffled().take(v("Num").toIntOrNull() ?: 10).map { it.g("question_code") }
            ok(paper("random", v("ExamName").ifEmpty { "随机组卷" }, v("ExamTypeCode"), qs, v("TimeLimit").toIntOrNull() ?: 60)["exam_id"])
        }
        "exercise/showExam.action" -> page(mine("papers").filter { it["kind"] == "exercise" }.reversed())
        "random/showExam.action" -> page(mine("papers").filter { it["kind"] == "random" }.reversed())
        // search
        "api/search/standard.action" -> if (s("type") == "exam") page(findExams("top_subject")) else page(findCourses("top_subject"))
        "api/module/search.action" -> page(findExams("type_code"))
        "api/searchresult/search.action" -> page(findCourses("type_code"))
        // plans, notes, collections
        "api/study/insertPlan.action" -> {
            t("plans") += row("plan_id" to id(), "account" to acc(), "setting_date" to need("setting_date"), "title" to need("title"), "body" to s("body"))
            ok("添加成功")
        }
        "api/study/showPlan.action" -> page(mine("plans").sortedBy { it.g("setting_date") })
        "api/study/updatePlan.action" -> {
            (find("plans", "plan_id", s("plan_id")) ?: throw Fail("计划不存在")).putAll(mapOf("title" to need("title"), "body" to s("body")))
            ok("修改成功")
        }
        "api/study/deletePlan.action" -> del("plans", "plan_id")
        "notes/showNotes.action" -> page(mine("notes").reversed())
        "notes/addNotes.action" -> {
            t("notes") += row("notesid" to "${id()}", "account" to acc(), "title" to need("title"), "body" to s("body"), "publicDate" to now())
            ok("添加成功")
        }
        "notes/updeteNotes.action" -> {
            (find("notes", "notesid", s("notesid")) ?: throw Fail("笔记不存在")).putAll(mapOf("title" to need("title"), "body" to s("body"), "publicDate" to now()))
            ok("修改成功")
        }
        "notes/deleteNotes.action" -> del("notes", "notesid")
        "integral/selectAllIntegral.action" -> {
            val day = LocalDate.now().toString()
            fun n(table: String, k: String, max: Int) = minOf(mine(table).count { it.g(k).startsWith(day) }, max)
            ok(mapOf("total" to mine("progress").size + 2 * mine("records").size + mine("notes").size, "integral_list" to listOf(
                mapOf("title" to "观看视频", "num" to n("progress", "video_time", 10), "limit" to 10),
                mapOf("title" to "完成试卷", "num" to n("records", "test_date", 5), "limit" to 5),
                mapOf("title" to "学习笔记", "num" to n("notes", "publicDate", 3), "limit" to 3))))
        }
        "api/studyrecord/getCourseCollection" -> page(mine("ccollect").map { course(it.g("course_id")) + ("collect_date" to it["collect_date"]) })
        "api/studyrecord/getExamCollection" -> page(mine("ecollect").map { ex(exam(it.g("exam_id"))) })
        "api/studyrecord/getQuestionCollection" -> page(mine("qcollect").map { question(it.g("question_code")) + it + ("isCollect" to "1") })
        "questioncollect/addQCollect.action" -> {
            question(need("questioncode"))
            if (find("qcollect", "question_code", s("questioncode")) == null)
                add("qcollect", "question_code" to s("questioncode"), "exam_id" to s("examid"), "qcollect_id" to id())
            ok("收藏成功")
        }
        "api/questioncollect/deleteQCollect.action" -> del("qcollect", "question_code")
        "api/VideoDetail/getCourseCollect.action" -> {
            course(need("course_id"))
            if (find("ccollect", "course_id", s("course_id")) == null) add("ccollect", "course_id" to s("course_id"))
            ok("收藏成功")
        }
        "coursecollect/deleteCCollect.action" -> del("ccollect", "course_id", s("CourseId"))
        "module/studyclass_like.action" -> {
            course(need("course_id"))
            val c = find("ccollect", "course_id", s("course_id"))
            if (c == null) add("ccollect", "course_id" to s("course_id")) else t("ccollect").remove(c)
            whole(mapOf("is_like" to if (c == null) 1 else 0))
        }
        // videos
        "api/every/indexevery.action" -> ok(every())
        "api/every/getEveryList.action" -> page(every())
        "api/studyrecord/getCourseRecord" -> page(mine("progress").map { course(it.g("video_code")) }.filter { byType(it, "type") })
        "api/VideoDetail/videoPlay.action" -> course(need("course_id")).let { c -> meOrNull()?.let { learn(it, c) }; ok(listOf(c)) }
        "api/VideoDetail/getTeachingResources.action" -> ok(t("wares").filter { it["course_id"] == s("course_id") })
        "api/VideoDetail/getLecturerDetail.action" -> ok(t("teachers").filter { it["speaker_code"] == course(need("course_id"))["course_speak"] })
        "api/VideoDetail/getRelevantPapers.action" -> page(exams.filter { it["type_code"] == course(need("course_id"))["type_code"] }.map(::ex))
        "api/VideoDetail/getCourses.action" -> page(course(need("course_id"))["videos"] as List<*>)
        "LecturerRc/getMoreCourses" -> course(need("course_id")).let { c -> page(courses.filter { it["type_code"] == c["type_code"] && it !== c }) }
        "api/LecturerRc/replay.action" -> {
            val c = course(need("course_id"))
            val r = learn(me(), c)
            r["video_watch_time"] = maxOf(r.g("video_watch_time").toInt(), i("time", 0))
            if (r.g("video_watch_time").toInt() >= c.g("course_length").toInt() * 60) r["is_true"] = 1
            ok("记录成功")
        }
        "VideoDetail/ExamNews" -> course(need("courseId")).let { c ->
            ok(mapOf("title" to c["course_name"], "contents" to exams.filter { it["type_code"] == c["type_code"] }.map { "${it["exam_name"]}（${it["exam_date"]}）" }))
        }
        "api/self/studyclass_video.action" -> whole(cut(t("series"), i("page", 1), i("limit", 1)).firstOrNull() ?: throw Fail("没有更多了"))
        "api/module/studyclass_list.action" -> ok(t("series").find { it["xl_courseid"] == s("xl_course_id") } ?: throw Fail("课程不存在"))
        "api/texbook/getTexBookList.action" -> page(t("textbooks"))
        "api/texbook/getTexBookTypeDetail.action" -> ok(t("textbooks").find { it["textbook_code"] == s("textbookcode") } ?: throw Fail("图书不存在"))
        "module/history_today.action" -> {
            val l = t("history").filter { (s("month") == "" || it.g("red_month") == s("month")) && (s("day") == "" || it.g("red_day") == s("day")) }
            val d = LocalDate.now()
            val today = if (s("month") + s("day") != "") l.firstOrNull() ?: throw Fail("当天暂无记录")
            else t("history").find { it.g("red_month") == "${d.monthValue}" && it.g("red_day") == "${d.dayOfMonth}" } ?: t("history")[0]
            ok(mapOf("today" to today, "history_list" to cut(l, i("page", 1), i("limit", 20))))
        }
        "module/history_today_list.action" -> {
            val h = t("history").find { it.g("rid") == s("id") } ?: throw Fail("记录不存在")
            ok(mapOf("today" to h, "history_list" to t("history").filter { it["red_month"] == h["red_month"] && it["red_day"] == h["red_day"] && it !== h }))
        }
        // users
        "api/user/jwtlogin.action" -> {
            val u = users.find { it["account"] == s("account") && it["password"] == s("password") } ?: throw Fail("账号或密码错误")
            u["token"] = UUID.randomUUID().toString()
            AppServer.lastUser = u
            whole(mapOf("token" to u["token"], "account" to u["account"]))
        }
        "api/user/selectUserInfo" -> ok(listOf(me() - "password" - "token"))
        "api/verifyIP.action" -> whole((users.find { it["account"] == s("account") } ?: throw Fail("用户不存在")) - "password" - "token")
        "api/user/updateUserInfo.action" -> {
            me().putAll(mapOf("username" to s("username"), "email" to s("email"), "sex" to s("sex"), "depart_ment" to s("department"), "is_teacher" to s("isteacher")))
            ok("修改成功")
        }
        "api/user/updatepwd.action" -> {
            val u = me()
            if (u["password"] != s("password")) throw Fail("原密码错误")
            u["password"] = need("newpassword")
            ok("修改成功")
        }
        "api/updatePwdIdentifyingCode", "api/user/updatePwdIdentifyingCode", "api/user/identifyingCode.action" -> {
            val c = "%06d".format(Random.nextInt(1000000))
            AppServer.codes[need("phone")] = c
            ok(c, "验证码已发送")
        }
        "api/user/updatePasswordByPhone.action" -> {
            val u = users.find { it["phone"] == s("phone") } ?: throw Fail("手机号未注册")
            checkCode(s("phone"))
            u["password"] = need("password")
            ok("修改成功")
        }
        "api/user/regist.action" -> {
            if (users.any { it["account"] == need("account") }) throw Fail("账号已存在")
            checkCode(need("phone"))
            users += row("account" to s("account"), "password" to need("password"), "phone" to s("phone"))
                .apply { "username email sex college_name depart_ment is_teacher".split(" ").forEach { put(it, "") } }
            ok(mapOf("account" to s("account"), "phone" to s("phone")), "注册成功")
        }
        "api/user/updateUserPhone" -> {
            val u = me()
            if (u["phone"] != s("phone")) throw Fail("原手机号不正确")
            checkCode(need("newPhone"))
            u["phone"] = s("newPhone")
            ok("修改成功")
        }
        "api/feedback/addFeedback.action" -> {
            if (s("err_content") + s("suggestions") == "") throw Fail("请输入反馈内容")
            t("feedback") += (q + ("date" to now())).toMutableMap()
            ok("提交成功")
        }
        else -> null
    }
}

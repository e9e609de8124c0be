// Stand-in for the app's backend, which cannot be had here: a small HTTP server on a free loopback
// port over the seed data in stubs/seed.json, kept in memory. Routes are in Routes.kt.
package stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

typealias Row = MutableMap<String, Any?>

class Fail(msg: String) : Exception(msg)

object AppServer {
    private var url: String? = null
    val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()!!

    /** Every table by name: the seed's, plus those the calls fill (notes, plans, records, …). */
    lateinit var db: MutableMap<String, MutableList<Row>>
    val codes = mutableMapOf<String, String>()
    var lastUser: Row? = null
    var seq = 100

    fun t(name: String) = db.getOrPut(name) { mutableListOf() }

    /** Starts the server once per JVM, sets the system property app.server and returns its URL. */
    @Synchronized
    fun start(): String {
        url?.let { return it }
        db = gson.fromJson(File("stubs/seed.json").readText(), object : TypeToken<MutableMap<String, MutableList<Row>>>() {}.type)
        prepare()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val q = form(ex.requestURI.rawQuery) + form(ex.requestBody.readBytes().toString(Charsets.UTF_8))
            // " api/…" in a @POST value arrives as "/%20api/…" or "/api/…": both are the same path.
            val path = ex.requestURI.path.replace(" ", "").trim('/')
            val reply = synchronized(this) {
                try {
                    Call(q).handle(path)
                } catch (e: Fail) {
                    mapOf("code" to 0, "msg" to e.message)
                }
            }
            val bytes = gson.toJson(reply ?: mapOf("code" to 404, "msg" to "no such path: $path")).toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            ex.sendResponseHeaders(if (reply == null) 404 else 200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        return "http://127.0.0.1:${server.address.port}".also {
            url = it
            System.setProperty("app.server", it)
        }
    }

    private fun form(s: String?): Map<String, String> = s.orEmpty().split("&").filter { "=" in it }.associate {
        val (k, v) = it.split("=", limit = 2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    private const val COURSE = "cours_keywords course_id courseId course_image courseImage course_intro course_name " +
        "courseName course_no course_speak course_speakname course_speak_name cpdf_url cwppt_url first_parentcode " +
        "is_free isindex map_parentcode parent_code position_title update_time video_intro video_url every_name " +
        "xl_courseid videoName videoCode speaker_name collect_date type_code type_into type_name"
    private const val QUESTION = "absoluteDifficulty basic bsiscName user_answer children directions discription " +
        "examTypeCode audio_files primPic fifth first fourth isCollect keyword orderCode original_text prim_question " +
        "processDate questionCode questiontype ref_answer second second_question sourceID subjectStyle " +
        "subjectTypeEname third account collect_date exam_id prim_pic question_code subprim_pic subprim_question"
    private val styles = mapOf("single" to "单选题", "multi" to "多选题", "judge" to "判断题", "fill" to "填空题")

    /** Derives the fields the beans carry twice or by name from the seed rows. */
    private fun prepare() {
        fun Row.fill(names: String) = names.split(" ").forEach { putIfAbsent(it, "") }
        val subject = t("subjects").associate { it["type_code"] to it["type_name"] }
        t("courses").forEachIndexed { k, c ->
            val sp = t("teachers").find { it["speaker_code"] == c["course_speak"] }.orEmpty()
            c.putAll(mapOf("cid" to k + 1, "courseId" to c["course_id"], "courseName" to c["course_name"],
                "courseImage" to c["course_image"], "parent_code" to c["type_code"], "type_name" to subject[c["type_code"]],
                "speaker_name" to sp["speaker_name"], "course_speakname" to sp["speaker_name"],
                "course_speak_name" to sp["speaker_name"], "position_title" to sp["position_title"]))
            c.fill(COURSE)
        }
        t("textbooks").forEach { b -> (b["courses"] as List<*>).forEach { (it as Row).fill(COURSE) } }
        t("exams").forEach { it["type_name"] = subject[it["type_code"]] }
        t("questions").forEach { x ->
            x.putAll(mapOf("questionCode" to x["question_code"], "subjectTypeEname" to x["questiontype"],
                "subjectStyle" to styles[x["questiontype"]],
                "examTypeCode" to t("exams").find { it["exam_id"] == x["exam_id"] }?.get("type_code")))
            x.fill(QUESTION)
        }
    }
}

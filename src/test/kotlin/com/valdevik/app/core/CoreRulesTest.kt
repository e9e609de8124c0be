/*
 * Checks the core network layer in isolation. convert runs a real OkHttp client whose only
 * upstream is a canned 200 reply, so the rewrite done by ConvertDataInterceptor can be compared as
 * a string. launchNet receives already completed deferreds, so each outcome's callback order and
 * the dismissal of its dialog can be logged. The input extensions are checked for null results and
 * prompt toasts on blank text.
 */
package com.valdevik.app.core

import com.valdevik.app.AppTest
import com.valdevik.app.NetCallback
import com.valdevik.app.core.exception.RequestException
import com.valdevik.app.core.extension.access
import com.valdevik.app.core.extension.checkContent
import com.valdevik.app.core.extension.checkInput
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.core.network.CommonData
import com.valdevik.app.core.network.ConvertDataInterceptor
import com.valdevik.app.main.activity.LoginActivity
import kotlinx.coroutines.CompletableDeferred
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import java.io.IOException

/** The rules every job rests on: the response rewrites, launchNet's routing and the empty-field checks. */
class CoreRulesTest : AppTest() {

    /** [body] as the app's client hands it on when a server at [path] replies with it. */
    private fun convert(path: String, body: String) = OkHttpClient.Builder()
        .addInterceptor(ConvertDataInterceptor())
        .addInterceptor {
            // This interceptor is added after ConvertDataInterceptor and never calls proceed, so
            // it stands in for the network; the converter sees this body as the server's answer.
            Response.Builder().request(it.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), body)).build()
        }.build()
        .newCall(Request.Builder().url(Initial.BASE_URL + path).build()).execute().body()!!.string()

    @Test
    fun interceptorRewrites() {
        // Each case pairs a raw body with the expected output. A data object holding list is
        // flattened to the list. An exams key is renamed to data. The login path copies the whole
        // body under data and keeps code and msg. The study video path wraps the whole body under
        // data without flattening. A body that is not JSON passes through unchanged.
        assertEquals("""{"code":1,"data":[1,2]}""", convert("/a", """{"code":1,"data":{"list":[1,2]}}"""))
        assertEquals("""{"code":1,"data":{"x":1}}""", convert("/a", """{"code":1,"exams":{"x":1}}"""))
        assertEquals("""{"code":1,"msg":"m","data":{"code":1,"msg":"m","token":"t"}}""",
            convert("/api/user/jwtlogin.action", """{"code":1,"msg":"m","token":"t"}"""))
        assertEquals("""{"code":1,"data":{"code":1,"data":{"list":[1]}}}""",
            convert("/api/self/studyclass_video.action", """{"code":1,"data":{"list":[1]}}"""))
        assertEquals("not json", convert("/a", "not json"))
    }

    @Test
    fun launchNetRoutesEachOutcome() {
        val screen = start(LoginActivity::class.java)
        val log = mutableListOf<String>()
        fun outcome(call: CompletableDeferred<CommonData<String>>): List<String> {
            log.clear()
            // Each round gets a fresh dialog, so the assertion below checks that this call's own
            // dialog was dismissed.
            val dialog = screen.dialog("x")
            launchNet(call, object : NetCallback<String>(dialog = dialog) {
                override fun onSuccess(data: String) { log += "ok $data" }
                override fun onError(e: RequestException) { super.onError(e); log += "error ${e.message}" }
                override fun onComplete() { super.onComplete(); log += "done" }
            }, screen.scope)
            // Waits for onComplete, which follows both success and error, so the log is complete
            // before it is returned.
            waitUntil { "done" in log }
            assertFalse(dialog.isShowing)
            return log
        }
        assertEquals(listOf("ok d", "done"), outcome(CompletableDeferred(CommonData(1, "m", "d"))))
        // A code of 0 becomes an error carrying the server message, and a toast of that message
        // also appears.
        assertEquals(listOf("error 已过期", "done"), outcome(CompletableDeferred(CommonData(0, "已过期", "d"))))
        toast("已过期")
        // An exception from the deferred itself, such as an IOException, reaches onError with its
        // message and is still followed by onComplete.
        assertEquals(listOf("error 断网", "done"),
            outcome(CompletableDeferred<CommonData<String>>().apply { completeExceptionally(IOException("断网")) }))
    }

    @Test
    fun blankFieldsAreRefused() {
        // Whitespace-only and empty input both return null and toast the given prompt; non-blank
        // input is returned unchanged.
        assertNull(" ".checkInput("请输入1"))
        toast("请输入1")
        assertNull("".checkContent("请输入2"))
        toast("请输入2")
        assertNull("  ".access("请输入3"))
        toast("请输入3")
        assertEquals(listOf("a", "b", "c"), listOf("a".checkInput("x"), "b".checkContent("x"), "c".access("x")))
    }
}

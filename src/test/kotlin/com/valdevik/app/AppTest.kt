/*
 * Gives every test one Robolectric environment with the stub server started and a global crash
 * trap. It also provides helpers that drive screens through their visible text. Most helpers poll
 * through waitUntil, which advances the paused main looper and rethrows any uncaught exception, so
 * network answers and UI updates settle before checks run. Text lookups walk only shown views,
 * taps climb to the nearest clickable ancestor, and follow and open turn a requested start into a
 * real activity. without and call let a test reshape server tables or seed data through the app's
 * own API.
 */
package com.valdevik.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.network.CommonData
import com.valdevik.app.main.MainActivity
import com.valdevik.app.main.activity.LoginActivity
import com.valdevik.gongguanjt.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.AppServer
import java.time.Duration

/**
 * Base of the tests: the server replacement runs, and screens are driven as a user would, on a
 * tall screen so that lists lay out their rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
abstract class AppTest {
    /**
     * This runs for each test instance, so a crash recorded by an earlier test is cleared and the
     * handler installed again before this test starts.
     */
    init {
        AppServer.start()
        crash = null
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
    }

    companion object {
        /** What a thread of the app last let go uncaught: on a device, the app would crash. */
        @Volatile var crash: Throwable? = null
    }

    /** Runs the main looper, 50 ms of its clock at a time, until [done] holds (10 s at most); fails once the app crashes. */
    fun waitUntil(done: () -> Boolean) {
        // 500 rounds of 50 ms give the 10 s of looper time. The 20 ms sleep also lets other
        // threads make progress in real time between rounds.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The crash is checked before done, so a failure on another thread fails the test even
            // when the condition already holds.
            crash?.let { throw AssertionError("the app crashed", it) }
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * setup drives the activity through create, start, resume and visible, so its views are laid
     * out before the helpers read them.
     */
    fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    fun home() = start(MainActivity::class.java)

    fun examTab(): Activity = home().also { tap(it, "学习自测") }

    /** Starts the screen that [from] asks to start next, once it has asked. */
    fun follow(from: Activity): Activity {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is kept as soon as it
        // appears; a later poll would return the next one instead.
        waitUntil { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        // The class comes from the intent's component, and the same intent is passed on, so the
        // new activity sees its extras.
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(intent!!.component!!.className) as Class<Activity>, intent!!)
    }

    /** The visible texts under [view], one a line. */
    fun texts(view: View): String = when {
        // Hidden views and their whole subtrees contribute nothing, so text inside a gone or
        // collapsed view never matches.
        !view.isShown -> ""
        view is TextView -> view.text.toString() + "\n"
        // Children are visited in index order, so a group with two rows reads as "row1\nrow2\n".
        view is ViewGroup -> (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) }
        else -> ""
    }

    fun find(v: View, text: String): View? = when {
        !v.isShown -> null
        // Matching is by substring, and the first match in depth-first order wins, so a short text
        // can hit a longer label that contains it.
        v is TextView && text in v.text.toString() -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /** Taps (or long-presses) the first row or button that shows [text]. */
    fun tap(a: Activity, text: String, long: Boolean = false) {
        waitText(a, text)
        tap(a.window.decorView, text, long)
        // Idling afterwards runs whatever the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun tap(root: View, text: String, long: Boolean = false) {
        var v = find(root, text) ?: throw AssertionError("$text not in:\n" + texts(root))
        // Climbs from the matched text view to the first clickable ancestor, such as a list row
        // whose text view has no listener of its own.
        while (!v.isClickable && !v.hasOnClickListeners()) v = v.parent as View
        if (long) v.performLongClick() else v.performClick()
    }

    /** Waits for [text], taps it and starts the screen the tap asked for. */
    fun open(a: Activity, text: String): Activity {
        tap(a, text)
        return follow(a)
    }

    /** Waits until the screen shows [text]. */
    fun waitText(activity: Activity, text: String) = try {
        waitUntil { text in texts(activity.window.decorView) }
    } catch (e: AssertionError) {
        // On timeout, the error is rethrown with the screen's current texts, which shows what was
        // on screen instead.
        throw AssertionError("$text not in:\n" + texts(activity.window.decorView))
    }

    /** Waits until [a] shows all of [text] and no status view still says it is loading. */
    fun see(a: Activity, vararg text: String) = try {
        // The screen counts as loaded only when no view shows 加载中…, so text seen during loading is
        // not taken as final.
        waitUntil { texts(a.window.decorView).let { s -> "加载中…" !in s && text.all { it in s } } }
    } catch (e: AssertionError) {
        throw AssertionError(text.joinToString() + " (loaded) not in:\n" + texts(a.window.decorView))
    }

    fun absent(a: Activity, text: String) = assertFalse("$text shown", text in texts(a.window.decorView))

    /** Waits for a toast of [msg]; ToastUtils puts its text in a view of its own. */
    fun toast(msg: String) = waitUntil {
        // toString on a missing text yields "null", so the absence of a toast never equals a real
        // message.
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text.toString() == msg
    }

    fun player(a: Activity): StandardGSYVideoPlayer = a.findViewById(R.id.detailPlayer)

    /** Calls the server as the app does, for what a test needs stored first. */
    fun <T> call(d: Deferred<CommonData<T>>) = runBlocking { d.await() }

    /**
     * Builds the API from the same RetrofitClient instance the app's code uses, so calls reach the
     * same server.
     */
    inline fun <reified T> api(): T = RetrofitClient.getInstance().create(T::class.java)

    /** Runs [block] while the server's [table] holds only the rows that [keep] keeps, then puts the rest back. */
    fun without(table: String, keep: (Map<String, Any?>) -> Boolean = { false }, block: () -> Unit) {
        // A copy of the rows is taken first, because retainAll changes the live table.
        val rows = AppServer.t(table).toList()
        // The default keep refuses every row, which empties the table.
        AppServer.t(table).retainAll(keep)
        try {
            block()
        } finally {
            // finally restores the saved rows even when block fails; clear also drops any rows
            // that block added.
            AppServer.t(table).run { clear(); addAll(rows) }
        }
    }

    /** Logs in through the login screen, as a user would. */
    fun login(account: String = "student", password: String = "123456") {
        val screen = start(LoginActivity::class.java)
        screen.findViewById<EditText>(R.id.et_account).setText(account)
        screen.findViewById<EditText>(R.id.et_password).setText(password)
        screen.findViewById<View>(R.id.btn_login).performClick()
        // Returns only once the session reports a login, so callers can use per-account APIs right
        // after.
        waitUntil { AppConfigHolder.UserSession.isLoggedIn() }
    }
}

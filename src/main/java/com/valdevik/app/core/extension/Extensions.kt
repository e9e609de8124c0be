/*
 * Helpers for screens. launchNet awaits a Retrofit Deferred inside a screen's scope and routes the
 * envelope to a NetCallback. uiThread posts work to the main looper, and the input checks toast
 * and return null for blank text.
 */
package com.valdevik.app.core.extension

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.valdevik.app.NetCallback
import com.valdevik.app.core.exception.RequestException
import com.valdevik.app.core.network.CommonData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Awaits [call] off the main thread, then on the main thread hands code 1 to onSuccess and any
 * other code or a failed request to onError, and always ends with onComplete.
 */
fun <T> launchNet(call: Deferred<CommonData<T>>, success: NetCallback<T>, scope: CoroutineScope) {
    scope.launch(Dispatchers.IO) {
        // runCatching also catches a network or parse failure from await, which the code below
        // turns into code -1.
        val result = runCatching { call.await() }
        withContext(Dispatchers.Main) {
            result.fold({
                // A reply of code 0 with msg "expired" goes to onError as RequestException(0,
                // "expired"); only code 1 reaches onSuccess.
                if (it.code == 1) success.onSuccess(it.data) else success.onError(RequestException(it.code, it.msg))
            }, { success.onError(RequestException(-1, it.message)) })
            // Runs after either branch, so a dialog given to NetCallback is dismissed on success
            // and on failure alike.
            success.onComplete()
        }
    }
}

fun <T> launchNet(owner: LifecycleOwner, request: Deferred<CommonData<T>>, netCallback: NetCallback<T>, scope: CoroutineScope) =
    launchNet(request, netCallback, scope)

/** Runs [block] on the main thread after [delayMillis]. */
fun uiThread(delayMillis: Long = 100, block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(block, delayMillis)
}

/** Like uiThread, skipped once [owner] is destroyed. */
fun uiThread(owner: LifecycleOwner, delay: Long = 500, block: () -> Unit) = uiThread(delay) {
    // The lifecycle is checked when the block runs, so an owner destroyed during the delay drops
    // the block.
    if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) block()
}

/** The string, or null after toasting [msg] when it is blank. */
fun String.checkInput(msg: String): String? = if (isBlank()) {
    // Whitespace-only text counts as blank: "  " toasts msg and returns null, and callers then
    // stop, as in checkInput(msg) ?: return.
    ToastUtils.showShort(msg)
    null
} else this

fun String.checkContent(msg: String) = checkInput(msg)

fun String.access(msg: String) = checkInput(msg)

/*
 * Receives launchNet results: subclasses handle the data, errors toast their message unless
 * showToast is false, and completion dismisses the optional dialog.
 */
package com.valdevik.app

import android.app.Dialog
import com.blankj.utilcode.util.ToastUtils
import com.valdevik.app.core.exception.RequestException

abstract class NetCallback<T>(private val showToast: Boolean = true, private val dialog: Dialog? = null) {
    abstract fun onSuccess(data: T)

    open fun onError(e: RequestException) {
        if (showToast) ToastUtils.showShort(e.message)
    }

    open fun onComplete() {
        dialog?.dismiss()
    }
}

/*
 * Carries the server's code with its message, or -1 when launchNet's request failed before a reply
 * arrived.
 */
package com.valdevik.app.core.exception

class RequestException(val code: Int, message: String?) : Exception(message)

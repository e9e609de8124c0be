/*
 * Lets a subclass inspect or replace a response's text using its request URL.
 */
package com.valdevik.app.core.network

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Reads the whole response body once and hands it, with the request URL, to [intercept].
 */
abstract class ResponseBodyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url().toString()
        val response = chain.proceed(chain.request())
        // Responses without a body or a content type pass through untouched.
        val body = response.body() ?: return response
        val contentType = body.contentType() ?: return response
        // string() consumes the original body, which can be read only once, so a new body is built
        // from the text for whoever reads the response next.
        val text = body.string()
        return intercept(response.newBuilder().body(ResponseBody.create(contentType, text)).build(), url, text, contentType)
    }

    /**
     * Receives the rebuilt response, the URL, the text and the type, and returns the response to
     * pass on, either as given or with a new body.
     */
    abstract fun intercept(response: Response, url: String, body: String, contentType: MediaType): Response
}

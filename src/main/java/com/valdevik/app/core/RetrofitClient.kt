/*
 * Builds one Retrofit instance lazily, on first use, for the whole app. Its base URL is BASE_URL
 * plus a slash, every response passes through ConvertDataInterceptor, Gson reads the JSON, and the
 * coroutine adapter supplies the Deferred return types.
 */
package com.valdevik.app.core

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.valdevik.app.core.network.ConvertDataInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(Initial.BASE_URL + "/")
            .client(OkHttpClient.Builder().addInterceptor(ConvertDataInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }

    fun getInstance(): Retrofit = retrofit
}

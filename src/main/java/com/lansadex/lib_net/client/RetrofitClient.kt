/*
 * Starts a Retrofit builder with Gson conversion. The base URL comes from a system property when
 * that is set, and from the argument otherwise.
 */
package com.lansadex.lib_net.client

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    // "standin.url" points every caller at the local stand-in server.
    fun build(baseUrl: String): Retrofit.Builder = Retrofit.Builder()
        .baseUrl(System.getProperty("standin.url") ?: baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
}

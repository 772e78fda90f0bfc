package com.dorraren.pestasquad.data.api

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    /**
     * Relative paths like "endpoint.php" resolve against this URL, so it must keep its trailing
     * slash or they lose the app_api segment. The system property pesta.api.url replaces it, and
     * every call of the app builds on it.
     */
    val BASE_URL: String = System.getProperty("pesta.api.url", "https://app.example/api/app_api/")

    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(
            HttpLoggingInterceptor().apply {
                // BASIC keeps passwords and OTPs from request bodies out of the log
                level = HttpLoggingInterceptor.Level.BASIC
            }
        )
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * Built on first access and shared from then on, along with the single client and its
     * 30-second timeouts.
     */
    val apiService: ApiService by lazy {
        retrofit.create(ApiService::class.java)
    }
}

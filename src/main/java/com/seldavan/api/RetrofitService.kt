/*
 * Builds the Retrofit client behind ApiInterface, with Gson converting JSON responses and
 * UrlHelper.ADS_BASE_URL as the base. Its OkHttp client has 30-second connect, write and read
 * timeouts, a body-level logger and an interceptor that rebuilds each request with Accept and
 * token headers. Each call to create builds a new client and proxy.
 */
package com.seldavan.api

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

interface RetrofitService {

    companion object Factory {
        fun create(): ApiInterface {

            val logging = HttpLoggingInterceptor()
            logging.apply {
                level = HttpLoggingInterceptor.Level.BODY
            }

            val httpClient = OkHttpClient.Builder()
            httpClient.connectTimeout(30, TimeUnit.SECONDS)
            httpClient.writeTimeout(30, TimeUnit.SECONDS)
            httpClient.readTimeout(30, TimeUnit.SECONDS)

            // The logger is added before the header interceptor, so it runs first and records each
            // request without the Accept and token headers.
            httpClient.addInterceptor(logging)

            httpClient.addInterceptor(object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    var builder = chain.request()

                    try {
                        val token = ""
                        builder = chain.request()
                            .newBuilder()
                            .header("Accept", "application/json")
                            .header("token", token)
                            .build()
                    } catch (e: Exception) {
                        e.stackTrace
                    }

                    // If rebuilding throws, the request taken at the start still proceeds
                    // unchanged.
                    return chain.proceed(builder)
                }
            })

            val retrofit = Retrofit.Builder()
                .baseUrl(UrlHelper.ADS_BASE_URL)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            // Retrofit generates the ApiInterface implementation, resolving each endpoint path
            // against the base URL.
            return retrofit.create(ApiInterface::class.java)
        }
    }

}

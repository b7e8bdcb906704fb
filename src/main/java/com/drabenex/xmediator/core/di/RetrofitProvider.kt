/*
 * Registers a builder for the Retrofit client that the events API is created from. The client
 * targets DIComponent's host, parses JSON with Gson, and runs its calls on DIComponent's OkHttp
 * client, which is extended with gzip, pacing and header interceptors.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.api.interceptors.GzipRequestInterceptor
import com.drabenex.xmediator.core.infrastructure.api.interceptors.HeaderInterceptor
import com.drabenex.xmediator.core.infrastructure.api.interceptors.InterceptorsSupplier
import com.drabenex.xmediator.core.infrastructure.api.interceptors.PacingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object RetrofitProvider : ClassProvider<Retrofit>(::retrofit)

private fun retrofit(): Retrofit = DIComponent.run {
    Retrofit.Builder()
        .baseUrl(host)
        .addConverterFactory(GsonConverterFactory.create())
        .client(
            InterceptorsSupplier.addInterceptors(
                okHttpClient = okHttpClient,
                interceptors =
                listOf(
                    GzipRequestInterceptor(),
                    PacingInterceptor(),
                    HeaderInterceptor(
                        appKey,
                        xIfaProvider,
                        userPropertiesServiceDefault,
                        deviceProvider
                    )
                ),
            ),
        ).build()
}

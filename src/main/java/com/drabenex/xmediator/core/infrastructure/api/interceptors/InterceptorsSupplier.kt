/*
 * Returns a new client built from the given one, with each listed interceptor appended in list
 * order after the ones it already has.
 */
package com.drabenex.xmediator.core.infrastructure.api.interceptors

import okhttp3.Interceptor
import okhttp3.OkHttpClient

object InterceptorsSupplier {
    fun addInterceptors(
        okHttpClient: OkHttpClient,
        interceptors: List<Interceptor>
    ): OkHttpClient {
        val newOkHttpClient = okHttpClient.newBuilder()

        val updatedClient = interceptors.fold(newOkHttpClient) { client, interceptor ->
            client.addInterceptor(interceptor)
            client
        }

        return updatedClient.build()
    }
}

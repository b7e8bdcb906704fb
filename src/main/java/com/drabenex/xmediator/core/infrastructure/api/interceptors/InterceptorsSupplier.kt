package com.drabenex.xmediator.core.infrastructure.api.interceptors

import com.chartboost.heliumsdk.impl.d81
import com.chartboost.heliumsdk.impl.e42

object InterceptorsSupplier {
    fun addInterceptors(
        okHttpClient: e42,
        interceptors: List<d81>
    ): e42 {
        val newOkHttpClient = okHttpClient.A()

        // Every step returns the same builder, so interceptors accumulate on it in list order.
        val updatedClient = interceptors.fold(newOkHttpClient) { client, interceptor ->
            client.a(interceptor)
            client
        }

        return updatedClient.b()
    }
}

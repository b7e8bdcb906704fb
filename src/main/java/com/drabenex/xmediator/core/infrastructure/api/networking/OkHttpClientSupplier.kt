package com.drabenex.xmediator.core.infrastructure.api.networking

import com.chartboost.heliumsdk.impl.e42

/**
 * Supplies the factory for the OkHttp client, by default one created with its default configuration.
 * The factory can be replaced so that other APIs can share a client.
 */
object OkHttpClientSupplier {

    private object DefaultOkHttpClientFactory : () -> e42 {
        /**
         * Each call builds a new e42, so sharing one client needs a factory returning one
         * instance.
         */
        override fun invoke(): e42 = e42()
    }

    @JvmStatic
    var okHttpClient: () -> e42 = DefaultOkHttpClientFactory

}

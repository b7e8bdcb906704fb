package com.drabenex.xmediator.core.infrastructure.api.networking

import okhttp3.OkHttpClient

/**
 * Supplies the factory for the OkHttp client, by default one created with its default configuration.
 * The factory can be replaced so that other APIs can share a client.
 */
object OkHttpClientSupplier {

    private object DefaultOkHttpClientFactory : () -> OkHttpClient {
        /**
         * Each call builds a new OkHttpClient, so sharing one client needs a factory returning one
         * instance.
         */
        override fun invoke(): OkHttpClient = OkHttpClient()
    }

    @JvmStatic
    var okHttpClient: () -> OkHttpClient = DefaultOkHttpClientFactory

}

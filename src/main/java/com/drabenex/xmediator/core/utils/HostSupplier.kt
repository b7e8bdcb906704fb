package com.drabenex.xmediator.core.utils

/**
 * The base URL of the SDK's server. The code's hosts are placeholders: the system property
 * "xmediator.host" (or the host set here) points the SDK at another server, e.g. a local one.
 * Retrofit needs the URL to end in "/", so one is appended.
 */
object HostSupplier {
    const val HOST_PROPERTY = "xmediator.host"
    const val DEFAULT_HOST = "https://api-primary.example/"

    @Volatile
    private var host: String? = null

    @JvmStatic
    fun getHost(): String {
        val value = host ?: System.getProperty(HOST_PROPERTY) ?: DEFAULT_HOST
        return if (value.endsWith("/")) value else "$value/"
    }

    @JvmStatic
    fun setHost(value: String?) {
        host = value
    }
}

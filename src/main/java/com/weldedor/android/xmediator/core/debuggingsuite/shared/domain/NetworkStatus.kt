package com.weldedor.android.xmediator.core.debuggingsuite.shared.domain

/**
 * What the debugging suite reports for one network of the init config: its adapter was found in
 * the app (with the adapter's and the network SDK's versions) or is missing.
 */
sealed class NetworkStatus {
    abstract val networkName: String
    abstract val adapterName: String

    /** The name the reports show and sort by. */
    val name: String get() = networkName

    data class Successful(
        override val networkName: String,
        override val adapterName: String,
        val adapterVersion: String,
        val sdkVersion: String,
    ) : NetworkStatus()

    /** [alternateAdapterMessage] replaces the report's "missing adapter" text when set. */
    data class MissingAdapter(
        override val networkName: String,
        override val adapterName: String,
        val alternateAdapterMessage: String? = null,
    ) : NetworkStatus() {
        /** What the report says of the adapter. */
        val error: String get() = alternateAdapterMessage ?: "$adapterName adapter not found"
    }
}

package com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.presentation

/**
 * One network of a mediation as the integration report lists it; logo is the network's image URL.
 */
data class NetworkInfoUI(
    val name: String,
    val sdkVersion: String? = null,
    val adapterVersion: String? = null,
    val missingAdapter: Boolean = false,
    val logo: String? = null,
)

package com.drabenex.xmediator.core.api.entities

/**
 * The consent the publisher passes in. Null means unknown: the SDK then leaves the network's own
 * default in place.
 */
data class ConsentInformation @JvmOverloads constructor(
    val hasUserConsent: Boolean? = null,
    val doNotSell: Boolean? = null,
    val isChildDirected: Boolean? = null,
    val isCMPAutomationEnabled: Boolean = false,
    val cmpDebugSettings: CMPDebugSettings? = null,
)

/**
 * Forces the geography the CMP form is tested with.
 */
data class CMPDebugSettings(
    val cmpDebugGeography: CMPDebugGeography?,
    val testDeviceIds: List<String> = emptyList(),
)

package com.drabenex.xmediator.core.domain.consent

/**
 * The consent handed to a network for one request. Null fields are unknown. cmpData holds the
 * CMP's own strings (TCF, US privacy) when one is in use.
 */
data class ConsentConfiguration(
    val hasUserConsent: Boolean?,
    val doNotSell: Boolean?,
    val cmpData: Map<String, Any>?,
    val isChildDirected: Boolean?,
    val economicArea: EconomicArea?,
)

package com.drabenex.xmediator.core.domain.consent

/**
 * The economic area the server placed the device in (e.g. "eea"), as it names it.
 */
@JvmInline
value class EconomicArea(val value: String)

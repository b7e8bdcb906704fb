package com.drabenex.xmediator.core.domain.adquality

/** Ad-quality setting of the session; provider is the ad-quality SDK's class name, null when off. */
data class AdQualityConfiguration(val provider: String?)

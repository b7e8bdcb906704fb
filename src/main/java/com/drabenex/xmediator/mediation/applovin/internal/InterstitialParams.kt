/*
 * Wraps a single InterstitialAdSource as a value with data-class equality.
 */
package com.drabenex.xmediator.mediation.applovin.internal

internal data class InterstitialParams(val interstitial: InterstitialAdSource)

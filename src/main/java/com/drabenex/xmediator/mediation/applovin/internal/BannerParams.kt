/*
 * Wraps a single BannerAdSource as a value with data-class equality.
 */
package com.drabenex.xmediator.mediation.applovin.internal

internal data class BannerParams(val banner: BannerAdSource)

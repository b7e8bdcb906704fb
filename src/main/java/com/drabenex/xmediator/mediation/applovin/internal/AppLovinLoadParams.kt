/*
 * Carries the AppLovin zone id that both adapters request ads for.
 */
package com.drabenex.xmediator.mediation.applovin.internal

data class AppLovinLoadParams(
    val zoneId: String,
)

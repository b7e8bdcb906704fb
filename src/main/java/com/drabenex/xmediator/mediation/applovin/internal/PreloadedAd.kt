/*
 * Pairs a list of preloaded AppLovin ads with a mutable flag marking that holding as taken.
 */
package com.drabenex.xmediator.mediation.applovin.internal

import com.applovin.sdk.AppLovinAd
import java.util.LinkedList

data class PreloadedAd(var inUse: Boolean = false, val queue: LinkedList<AppLovinAd>)

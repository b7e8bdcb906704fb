package com.drabenex.xmediator.core.domain.appopen

import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter

/**
 * Base of a network's app-open ad, shown like an interstitial when the app comes to the front.
 */
abstract class AppOpenAdapter : InterstitialAdapter()

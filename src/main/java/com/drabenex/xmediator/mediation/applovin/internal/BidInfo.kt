package com.drabenex.xmediator.mediation.applovin.internal

/**
 * What a loaded MAX ad bids: its price (eCPM), the MAX network that won inside MAX and the creative.
 */
data class BidInfo(val price: Float, val networkName: String, val creativeId: String?)

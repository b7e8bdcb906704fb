package com.drabenex.xmediator.mediation.google_ads.clientbidding.cache

/**
 * The loaded Google ad of each bid slot, kept so the next auction of the slot bids with it instead of loading
 * another; a newer ad of the slot replaces it.
 */
internal class GoogleAdsCache<T> {
    private val ads = mutableMapOf<String, T>()

    @Synchronized
    fun get(bidId: String): T? = ads[bidId]

    @Synchronized
    fun save(bidId: String, ad: T) {
        ads[bidId] = ad
    }
}

package com.galvibex.android.feature.shop.state

/**
 * What the shop needs to know of the user: which entitlements are owned now (their offers are
 * hidden and an owned row is shown instead), whether each is held for good, and whether a purchase
 * should also reload the level missions; and the gems the user holds.
 */
interface ShopUserState {
    fun hasNoAds(): Boolean
    fun isNoAdsActive(): Boolean
    fun hasPremiumPass(): Boolean
    fun isPremiumPassActive(): Boolean
    fun hasInfiniteLives(): Boolean
    fun isInfiniteLivesActive(): Boolean
    fun shouldReloadLevelMissions(): Boolean
    fun getGems(): Int
}

/*
 * Answers shop status queries from timestamp strings kept in preferences. The is…Active checks
 * only look for fixed text inside the stored string, while the has… checks pass it to DateUtils
 * and need a positive time remaining. A missing key makes both kinds false. Ad-free status comes
 * from Utility instead, and the gem count falls back to 0 when unset.
 */
package com.galvibex.android.app.shop

import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.feature.shop.state.ShopUserState

import javax.inject.Singleton

@Singleton
class ShopUserStateImpl : ShopUserState {

    override fun isPremiumPassActive(): Boolean {
        val ts = PrefsUtils.getString2("pref_user_premium_timestamp", null)
        return ts != null && ts.contains("2038")
    }

    /**
     * Unlike hasInfiniteLives, this checks for the "2038" text, not the remaining time.
     */
    override fun isInfiniteLivesActive(): Boolean {
        val ts = PrefsUtils.getString2("pref_user_unlimited_lives_timestamp", null)
        return ts != null && ts.contains("2038")
    }

    override fun isNoAdsActive(): Boolean {
        val ts = PrefsUtils.getString2("pref_user_disable_ads", null)
        return ts != null && ts.contains("2038")
    }

    override fun hasInfiniteLives(): Boolean {
        val ts = PrefsUtils.getString2("pref_user_unlimited_lives_timestamp", null)
        // A timestamp whose millisUntil is zero or negative, meaning now or already past, counts
        // as expired.
        return ts != null && DateUtils.millisUntil(ts) > 0
    }

    override fun hasPremiumPass(): Boolean {
        val ts = PrefsUtils.getString2("pref_user_premium_timestamp", null)
        return ts != null && DateUtils.millisUntil(ts) > 0
    }

    override fun hasNoAds(): Boolean = Utility.isAdFree()

    /** Unlimited lives change the missions of the level, so they are fetched again with them. */
    override fun shouldReloadLevelMissions(): Boolean = hasInfiniteLives()

    override fun getGems(): Int {
        return PrefsUtils.getIntWithDefault("pref_user_gems", 0)
    }
}

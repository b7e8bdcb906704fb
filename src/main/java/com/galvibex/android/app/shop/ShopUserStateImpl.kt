package com.galvibex.android.app.shop

import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.feature.shop.state.ShopUserState

import javax.inject.Singleton

@Singleton
class ShopUserStateImpl : ShopUserState {

    /**
     * True only when the stored string contains "2038"; a missing pref gives false.
     */
    override fun hasPremium(): Boolean {
        val ts = Utility.getStringPref("pref_user_premium_timestamp", null)
        return ts != null && ts.contains("2038")
    }

    /**
     * Unlike isUnlimitedLivesActive, this checks for the "2038" text, not the remaining time.
     */
    override fun hasUnlimitedLives(): Boolean {
        val ts = Utility.getStringPref("pref_user_unlimited_lives_timestamp", null)
        return ts != null && ts.contains("2038")
    }

    override fun hasAdsDisabled(): Boolean {
        val ts = Utility.getStringPref("pref_user_disable_ads", null)
        return ts != null && ts.contains("2038")
    }

    /**
     * Active only while millisUntil the stored timestamp is positive; a missing pref gives false.
     */
    override fun isUnlimitedLivesActive(): Boolean {
        val ts = Utility.getStringPref("pref_user_unlimited_lives_timestamp", null)
        return ts != null && DateUtils.millisUntil(ts) > 0
    }

    override fun getGems(): Int {
        return PrefsUtils.getInt("pref_user_gems", 0)
    }

    override fun isSessionActive(): Boolean = Utility.isSessionActive()

    override fun isNetworkAvailable(): Boolean = Utility.isNetworkAvailable()

    override fun isOfflineModeOn(): Boolean = Utility.isOfflineModeOn()

    override fun isPrefsFlagEnabled(): Boolean = PrefsUtils.isPrefsFlagEnabled()
}

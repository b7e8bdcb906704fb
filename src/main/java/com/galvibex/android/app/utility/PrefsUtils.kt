/*
 * Reads and writes the app's private SharedPreferences file "app_prefs", and decides which feature
 * onboardings to show. Every accessor looks up the preferences through the application context on
 * each call. Writes go through apply(), so they are committed asynchronously. The onboarding
 * checks compare a remote-config threshold against the stored "finished_mission_order". Most of
 * them also require a geo-block flag that is read from preferences once, when the object is first
 * initialized.
 */
package com.galvibex.android.app.utility

import android.content.Context
import android.content.SharedPreferences
import com.galvibex.android.app.AppController
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.core.model.Token
import com.google.gson.Gson

object PrefsUtils {
    @JvmStatic
    fun setInt(value: Int, key: String?) {
        // apply() updates the in-memory value at once and writes to disk in the background, so no
        // result or error is returned to the caller.
        getPrefs().edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun setLong(key: String?, value: Long) {
        getPrefs().edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun setString(key: String?, value: String?) {
        getPrefs().edit().putString(key, value).apply()
    }

    @JvmStatic
    fun setBoolean(key: String?, value: Boolean) {
        getPrefs().edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getBoolean2(key: String?, defaultValue: Boolean): Boolean {
        return getPrefs().getBoolean(key, defaultValue)
    }

    /**
     * Set only after a successful parse; a missing, empty or unparseable value leaves it null, so
     * those cases are read again on every access.
     */
    private var cachedToken: Token? = null
    val cachedToken2: Token?
        get() {
            if (cachedToken != null) {
                return cachedToken // Only parse once per app launch.
            }
            // Any exception from reading or parsing is swallowed, and the getter then returns null
            // instead of throwing.
            try {
                val tokenJson = getString2("pref_user_fiat_currency", null)
                if (tokenJson == null || tokenJson.isEmpty()) {
                    return null
                }
                // The stored value is a JSON string that Gson maps onto Token.
                cachedToken = Gson().fromJson(tokenJson, Token::class.java)
                return cachedToken
            } catch (ignored: Exception) {
            }
            return null
        }

    @JvmStatic
    fun getInt2(key: String?): Int {
        // An absent key reads as 0.
        return getPrefs().getInt(key, 0)
    }

    @JvmStatic
    fun getIntWithDefault(key: String?, defaultValue: Int): Int {
        return getPrefs().getInt(key, defaultValue)
    }

    @JvmStatic
    fun getLong2(key: String?): Long {
        // An absent key reads as 0.
        return getPrefs().getLong(key, 0)
    }

    /** The forms the callers read and write in (key first for reads, value first for writes). */
    @JvmStatic
    fun getInt(key: String?): Int = getInt2(key)

    @JvmStatic
    fun getInt(key: String?, defaultValue: Int): Int = getIntWithDefault(key, defaultValue)

    @JvmStatic
    fun getLong(key: String?): Long = getLong2(key)

    @JvmStatic
    fun getString(key: String?, defaultValue: String?): String? = getString2(key, defaultValue)

    @JvmStatic
    fun getBoolean(key: String?, defaultValue: Boolean): Boolean = getBoolean2(key, defaultValue)

    @JvmStatic
    fun saveInt(value: Int, key: String?) = setInt(value, key)

    @JvmStatic
    fun putInt(value: Int, key: String?) = setInt(value, key)

    @JvmStatic
    fun getCachedToken(): Token? = cachedToken2

    /**
     * Looked up on every call rather than kept, so AppController must already hold an application
     * context, including while this object's flag fields are initialized.
     */
    fun getPrefs(): SharedPreferences {
        val context: Context = AppController.getAppContext()
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getString2(key: String?, defaultValue: String?): String? {
        return getPrefs().getString(key, defaultValue)
    }

    // -1 unlocks right away unless an exact match is asked for, -2 never unlocks.
    @JvmStatic
    fun isMissionUnlocked(appOnboardingValue: Int, exact: Boolean): Boolean {
        if (appOnboardingValue == -1 && !exact) {
            return true
        }
        if (appOnboardingValue == -2) {
            return false
        }
        return if (exact) {
            getIntWithDefault("finished_mission_order", 0) == appOnboardingValue
        } else {
            getIntWithDefault("finished_mission_order", 0) >= appOnboardingValue
        }
    }

    /**
     * The threshold form of the draw check, still gated by contestEnabled.
     */
    val isShouldShowDrawOnboardingByDefault: Boolean
        get() = shouldShowDrawOnboarding(false)

    val isShouldShowRafflesOnboardingByDefault: Boolean
        get() = shouldShowRafflesOnboarding(false)

    @JvmStatic
    fun shouldShowLeaderboardOnboarding(exact: Boolean): Boolean {
        // The geo-block flag is checked first, so remote config is not consulted when the
        // leaderboard is disabled.
        return if (!dailyLeaderboardEnabled) {
            false
        } else isMissionUnlocked(
            RemoteConfig.getIntValue("app_onboarding_leaderboard", 4),
            exact
        )
    }

    /**
     * Only the off value -2 disables the team feature; no geo-block flag is involved here.
     */
    fun isTeamOnboardingEnabled(): Boolean {
        return RemoteConfig
            .getIntValue("app_onboarding_team", 10) != -2
    }

    fun shouldShowTeamOnboarding(exact: Boolean): Boolean {
        return isMissionUnlocked(
            RemoteConfig
                .getIntValue("app_onboarding_team", 10),
            exact
        )
    }

    fun shouldShowLottoOnboarding(exact: Boolean): Boolean {
        return if (!lottoEnabled) {
            false
        } else isMissionUnlocked(
            RemoteConfig.getIntValue("app_onboarding_lotto", 5),
            exact
        )
    }

    val isShouldShowMiningOnboarding: Boolean
        get() = isMissionUnlocked(
            RemoteConfig.getIntValue("app_onboarding_mining", 3),
            false
        )

    fun shouldShowPiggyBankOnboarding(exact: Boolean): Boolean {
        return isMissionUnlocked(
            RemoteConfig.getIntValue("app_onboarding_piggy_bank", 6),
            exact
        )
    }

    fun shouldShowRafflesOnboarding(exact: Boolean): Boolean {
        return if (!raffleEnabled) {
            false
        } else isMissionUnlocked(
            RemoteConfig.getIntValue("app_onboarding_raffles", 3),
            exact
        )
    }

    /**
     * True only when the geo-block flag allows it and remote config has not set -2; the default 0
     * leaves it enabled.
     */
    val isWheelOfFortuneEnabled: Boolean
        get() = wofEnabled && RemoteConfig
            .getIntValue("app_onboarding_wheel_of_fortune", 0) != -2

    fun shouldShowWheelOfFortuneOnboarding(mode: Int): Boolean {
        // Mode 0 or 2 gives an exact match, and mode 1 or 3 gives the threshold check.
        val exact =
            (mode and 1) == 0 // Exact match unless bit 1 of mode is set.
        return if (wofEnabled) {
            isMissionUnlocked(
                RemoteConfig.getIntValue("app_onboarding_wheel_of_fortune", 0),
                exact
            )
        } else {
            false
        }
    }

    /**
     * Always uses the threshold form, so with the default 0 it is true as soon as the stored order
     * is 0 or more, including when nothing is stored.
     */
    val isShouldShowTasksOnboarding: Boolean
        get() = isMissionUnlocked(
            RemoteConfig.getIntValue("app_onboarding_tasks", 0),
            false
        )

    fun shouldShowDrawOnboarding(exact: Boolean): Boolean {
        return if (!contestEnabled) {
            false
        } else isMissionUnlocked(
            RemoteConfig.getIntValue("app_onboarding_draw", 1),
            exact
        )
    }

    val shouldShowCardsOnboarding: Boolean
        get() = isMissionUnlocked(
            RemoteConfig.getIntValue("app_onboarding_cards", 0),
            false
        )

    val shouldShowDailyCheckinOnboarding: Boolean
        get() = isMissionUnlocked(
            RemoteConfig.getIntValue("app_onboarding_daily_checkin", 0),
            false
        )

    /**
     * These flags are read once, when the object is initialized, so later preference writes are
     * seen here only if the field is also assigned. Contest defaults to false and the others
     * default to true.
     */
    var contestEnabled = getPrefs().getBoolean("geo_block_status_contest_enabled", false)
    var raffleEnabled = getBoolean2("geo_block_status_raffle_enabled", true)
    var lottoEnabled = getBoolean2("geo_block_status_lotto_enabled", true)
    var wofEnabled = getBoolean2("geo_block_status_wof_enabled", true)
    var dailyLeaderboardEnabled = getBoolean2("geo_block_status_daily_leaderboard_enabled", true)

    // The post-game referral sheet
    /** Off (-2) unless the remote config names the finished-mission order it unlocks at. */
    fun shouldShowReferralOnboarding(exact: Boolean): Boolean {
        // Goes through the same threshold logic as the others, with no geo-block flag.
        return isMissionUnlocked(RemoteConfig.getIntValue("app_onboarding_referral", -2), exact)
    }
}

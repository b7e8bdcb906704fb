/*
 * Checks preference-backed helpers: the push flags, the cache that saved lists reach only on
 * flush, the 24-hour expiry of cached battle games, offline game records, and which finished
 * mission order shows the lotto and referral onboardings. The onboarding test changes the remote
 * config and the lotto switch, and its finally block puts both back so later tests see the
 * defaults.
 */
package com.galvibex.android.app.util

import com.galvibex.android.app.persistence.CacheManager
import com.galvibex.android.app.persistence.CacheStore
import com.galvibex.android.app.utility.PrefsUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedHelpersTest {

    @Test
    fun pushIsAllowedOnlyOnceTheServerTookAStoredToken() {
        // Registered alone is not enough: push is allowed only once a token is also stored, and
        // unregistering turns it off again while the token stays.
        PushPreferences.setRegistered(true)
        assertEquals(0, PushPreferences.getPushAllowed())
        PushPreferences.setToken("t1")
        assertEquals(1, PushPreferences.getPushAllowed())
        PushPreferences.setRegistered(false)
        assertEquals(0, PushPreferences.getPushAllowed())
        assertEquals("t1", PushPreferences.getPushToken())
    }

    @Test
    fun savedListsReachTheCacheOnFlushAndBattleGamesExpireAfterADay() {
        // save only queues the list; CacheStore sees it after flush.
        CacheManager.save("key_feed", arrayListOf("a", "b"))
        assertNull(CacheStore.load("key_feed"))
        CacheManager.flush()
        assertEquals(listOf("a", "b"), CacheStore.load("key_feed"))

        CacheStore.save("key_battle_games", arrayListOf("g"))
        // Marking stamps the time, so a check right after keeps the games.
        CacheManager.markBattleGamesCached()
        CacheManager.checkBattleGamesCache()
        assertEquals(listOf("g"), CacheStore.load("key_battle_games"))
        // Backdating the stamp by 25 hours, past a day, makes the next check drop the games.
        PreferenceStore.getInstance().edit()
            .putLong("pref_battle_games_cached_at", System.currentTimeMillis() - 25L * 3600 * 1000).apply()
        CacheManager.checkBattleGamesCache()
        assertNull(CacheStore.load("key_battle_games"))
    }

    @Test
    fun aDeletedOfflineGameIsNeitherStoredNorPending() {
        // Storing a release makes the game available offline; removing it also clears its status.
        GameDataCache.putRelease(7, 3, DateFormatter.now())
        assertTrue(ShareLinks.isGameAvailableOffline(7))
        GameDataCache.remove(7)
        assertFalse(ShareLinks.isGameAvailableOffline(7))
        assertTrue(GameDataCache.getGameStatuses().isEmpty())
    }

    @Test
    fun onboardingShowsFromItsMissionOnUnlessTheFeatureIsBlockedOrSwitchedOff() {
        // The finished mission order is compared with the mission each onboarding belongs to.
        PrefsUtils.setInt(4, "finished_mission_order")
        assertFalse(PrefsUtils.shouldShowLottoOnboarding(false)) // the lotto's mission is the fifth unless the config says
        PrefsUtils.setInt(5, "finished_mission_order")
        assertTrue(PrefsUtils.shouldShowLottoOnboarding(true))
        PrefsUtils.setInt(6, "finished_mission_order")
        assertFalse(PrefsUtils.shouldShowLottoOnboarding(true))
        // At order 5 passing true shows the lotto onboarding, at order 6 only passing false does.
        assertTrue(PrefsUtils.shouldShowLottoOnboarding(false))
        assertFalse(PrefsUtils.shouldShowReferralOnboarding(false)) // off (-2) unless the config names its mission
        try {
            // Publishing -1 and activating makes the referral onboarding show for false and not
            // for true at the current order.
            FirebaseRemoteConfig.publish("app_onboarding_referral", "-1")
            FirebaseRemoteConfig.getInstance().fetchAndActivate()
            assertTrue(PrefsUtils.shouldShowReferralOnboarding(false))
            assertFalse(PrefsUtils.shouldShowReferralOnboarding(true))
            // With the lotto switched off, its onboarding no longer shows even where it did
            // before.
            PrefsUtils.lottoEnabled = false
            assertFalse(PrefsUtils.shouldShowLottoOnboarding(false))
        } finally {
            PrefsUtils.lottoEnabled = true
            // Publishing null and fetching again restores the referral setting for later tests.
            FirebaseRemoteConfig.publish("app_onboarding_referral", null)
            FirebaseRemoteConfig.getInstance().fetchAndActivate()
        }
    }
}

/*
 * Checks the app's stored data against the Robolectric application. Values put through
 * SharedPrefsHelper are read back by PreferenceStore, files sit under filesDir, CacheStore saves
 * and reloads a list, and NotificationIds count upward.
 */
package com.galvibex.android.app.persistence

import com.galvibex.android.app.common.SharedPrefsHelper
import com.galvibex.android.app.util.PreferenceStore
import com.galvibex.android.app.utility.FileUtils
import com.galvibex.android.app.utility.NotificationIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoredDataTest {
    /**
     * A getter, so each use asks RuntimeEnvironment for the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun preferenceStoreReadsTheAppPreferencesWithItsDefaults() {
        SharedPrefsHelper(app).setInt(150, "pref_user_tickets")
        assertEquals(150, PreferenceStore.getInt("pref_user_tickets"))
        // Missing keys fall back to 0, or to the given default.
        assertEquals(0, PreferenceStore.getInt("pref_missing"))
        assertEquals("", PreferenceStore.getString("promo_event_wof", ""))
        PreferenceStore.putBoolean("antonio_added", true)
        assertTrue(PreferenceStore.getBoolean("antonio_added", false))
    }

    @Test
    fun filesLiveUnderTheAppsFilesDirectory() {
        assertEquals(app.filesDir.absolutePath + "/games/7", FileUtils.getGameFolderPath(7))

        // load returns null for a key never saved.
        assertNull(CacheStore.load("key_recent_games"))
        CacheStore.save("key_recent_games", arrayListOf("a", "b"))
        assertEquals(listOf("a", "b"), CacheStore.load("key_recent_games"))
        assertTrue(CacheStore.file("key_recent_games").path.startsWith(app.filesDir.path + "/cache/"))

        val first = NotificationIds.getId()
        // Each call returns one more than the last.
        assertEquals(first + 1, NotificationIds.getId())
    }
}

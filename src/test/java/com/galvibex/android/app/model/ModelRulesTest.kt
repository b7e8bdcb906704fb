/*
 * Parses backend-shaped JSON with Gson into Lives, RewardedProgress and Quest, and checks rules
 * that depend on the clock. Every timestamp comes from inSeconds, relative to now, so the results
 * hold whenever the test runs.
 */
package com.galvibex.android.app.model

import com.galvibex.android.app.model.rewardedProgress.RewardedProgress
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Rules the game and season screens read from the backend's replies as the app parses them. */
@RunWith(RobolectricTestRunner::class)
class ModelRulesTest {
    /**
     * Formats now plus the given seconds, negative for the past, with the default zone's offset;
     * inSeconds(-60) is a minute ago.
     */
    private fun inSeconds(seconds: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.ENGLISH).format(Date(System.currentTimeMillis() + seconds * 1000))

    private fun lives(json: String) = Gson().fromJson(json, Lives::class.java)

    @Test
    fun withNoLivesLeftThePlayerWaitsForTheNextLife() {
        assertFalse(lives("""{"numberOfLives":0,"nextLiveAddedTimestamp":"${inSeconds(600)}"}""").haveLife())
        // With no lives, a next-life time that has already passed counts as a life.
        // unlimitedLivesActive, or any life left, allows play whatever the timestamp.
        assertTrue(lives("""{"numberOfLives":0,"nextLiveAddedTimestamp":"${inSeconds(-60)}"}""").haveLife())
        assertTrue(lives("""{"numberOfLives":0,"nextLiveAddedTimestamp":"${inSeconds(600)}","unlimitedLivesActive":true}""").haveLife())
        assertTrue(lives("""{"numberOfLives":2,"nextLiveAddedTimestamp":"${inSeconds(600)}"}""").haveLife())
    }

    @Test
    fun timedModelsFollowTheirTimestamps() {
        val season = RewardedProgress.testInstance.apply { startTimestamp = inSeconds(-60); endTimestamp = inSeconds(3600) }
        assertTrue(season.isActive)
        season.endTimestamp = inSeconds(-1)
        assertFalse(season.isActive)
        season.apply { endTimestamp = inSeconds(3600); status = RewardedProgress.STATUS_INACTIVE }
        assertFalse(season.isActive)

        val quest = Gson().fromJson("""{"endTime":"${inSeconds(90)}"}""", Quest::class.java)
        // 90 s ahead; the 1 s tolerance covers whole-second formatting and the time spent between
        // formatting and reading.
        assertEquals(90_000.0, quest.getTimeToEndInMillis().toDouble(), 1_000.0)
    }
}

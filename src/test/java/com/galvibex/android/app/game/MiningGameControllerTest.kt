/*
 * Drives a MiningGameController over a GameWebView under Robolectric and checks what the
 * controller sent by reading the URL the view was last asked to load. Mining data is set first, so
 * the init reply can carry it. The escaped quotes in the checks show that the JSON payload is
 * written into the URL as a quoted string.
 */
package com.galvibex.android.app.game

import com.galvibex.android.app.utility.game.MiningGameController
import com.galvibex.android.feature.mining.model.Mining
import com.galvibex.android.feature.mining.model.MiningUpgrade
import com.galvibex.gamewebview.GameWebView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The mining page's bridge: its init is answered once, with the mining event; updates follow the page's message ids. */
@RunWith(RobolectricTestRunner::class)
class MiningGameControllerTest {

    @Test
    fun initCarriesTheMiningEventOnceAndUpdatesFollowThePagesIds() {
        val webView = GameWebView(RuntimeEnvironment.getApplication(), null)
        val controller = MiningGameController(webView)
        val gson = Gson()
        val mining = gson.fromJson("""{"id":4,"name":"Gold mine"}""", Mining::class.java)
        val drill = gson.fromJson("""{"id":9,"name":"Drill","visualId":2,"upgradeLevelCap":5,"currentUpgradeLevel":1}""", MiningUpgrade::class.java)
        controller.setMiningData(mining, listOf(drill))

        controller.initGame(3, true, "2.5")
        val init = shadowOf(webView).lastLoadedUrl
        assertTrue(init, init.contains("\\\"messageId\\\":3") && init.contains("Gold mine") && init.contains("\\\"gameContext\\\":\\\"mining\\\""))
        // A second init with the same id must load nothing new: the last URL stays equal to the
        // first reply.
        controller.initGame(3, true, "2.5")
        assertEquals(init, shadowOf(webView).lastLoadedUrl)

        // The page's ready message has id 5, and the update that follows is expected with id 6,
        // one past the page's last id.
        controller.gameReady(5)
        controller.sendMiningEventUpdate(mining, listOf(drill))
        val update = shadowOf(webView).lastLoadedUrl
        assertTrue(update, update.contains("miningEventUpdate") && update.contains("\\\"messageId\\\":6"))
    }
}

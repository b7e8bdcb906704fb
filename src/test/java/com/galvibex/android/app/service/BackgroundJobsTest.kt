/*
 * Starts the app's logging IntentServices from intents built as their callers would. It then
 * checks what the SignedInBackend recorded: the user's searchActions or adActions arrays, or the
 * RPC method names it received. onHandleIntent runs on its own thread because the job waits for a
 * reply delivered on the main thread, where the test waits in awaitMain until the worker ends.
 * Each test has a fresh backend, stopped in @After.
 */
package com.galvibex.android.app.service

import android.app.IntentService
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.galvibex.android.feature.SignedInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import kotlin.concurrent.thread

/** The older background jobs, each started by its intent as Android would and run to its end. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    private val signedIn = SignedInBackend()

    @After
    fun stop() = signedIn.stop()

    /** Runs one intent on a worker thread (the job waits for its reply, which arrives on the main thread). */
    private fun <T : IntentService> run(cls: Class<T>, intent: Intent) {
        // create() runs onCreate only, so no intent is delivered until onHandleIntent is called by
        // reflection below.
        val service = Robolectric.buildIntentService(cls, intent).create().get()
        // IntentService hands each intent to onHandleIntent on its worker thread.
        val handle = cls.getDeclaredMethod("onHandleIntent", Intent::class.java).apply { isAccessible = true }
        // If onHandleIntent throws, only this thread ends; the test then fails at the assertions,
        // finding nothing recorded.
        val worker = thread { handle.invoke(service, intent) }
        signedIn.awaitMain { !worker.isAlive }
    }

    private fun searchIntent(itemId: Int?): Intent {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent(context, LogSearchActionIntentService::class.java)
            .putExtra("extra_query", "bub").putExtra("extra_entity", "game").putExtra("extra_section", "games")
        // With no item, the extra is left out entirely rather than sent as 0.
        return if (itemId != null) intent.putExtra("extra_entity_id", itemId) else intent
    }

    @Test
    fun searchPickIsLoggedWithItsPhraseAndEntity() {
        run(LogSearchActionIntentService::class.java, searchIntent(3))

        val logged = signedIn.backend.user(signedIn.userId).getAsJsonArray("searchActions")
        assertEquals(1, logged.size())
        val action = logged[0].asJsonObject
        assertEquals("bub", action["phrase"].asString)
        assertEquals("games", action["section"].asString)
        assertEquals("game", action["entity"].asString)
        // Every extra reaches the logged action under its own field, with the id as a number.
        assertEquals(3, action["entityId"].asInt)
    }

    @Test
    fun searchIntentWithoutItemSendsNothing() {
        run(LogSearchActionIntentService::class.java, searchIntent(null))

        // Checks the method list, not the stored actions, so it shows that no request was sent at
        // all.
        assertFalse(signedIn.backend.receivedMethods().contains("search.logAction"))
    }

    @Test
    fun adClickIsReportedToTheBackend() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent(context, LogAdClickedActionIntentService::class.java)
            .putExtra("extra_type", "rewarded").putExtra("extra_place", "shop")
            .putExtra("extra_action", "click").putExtra("extra_network", "StandIn").putExtra("extra_game_id", 2)
        run(LogAdClickedActionIntentService::class.java, intent)

        val actions = signedIn.backend.user(signedIn.userId).getAsJsonArray("adActions")
        assertEquals(1, actions.size())
        // extra_action is logged as adAction, and extra_game_id as gameId.
        assertEquals("click", actions[0].asJsonObject["adAction"].asString)
        assertEquals(2, actions[0].asJsonObject["gameId"].asInt)
    }

    @Test
    fun adShownInABattleIsReportedWithTheBattle() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent(context, LogAdClickedActionIntentService::class.java)
            .putExtra("extra_type", "interstitial").putExtra("extra_place", "in-game")
            .putExtra("extra_action", "view").putExtra("extra_network", "StandIn").putExtra("extra_game_id", 2)
            .putExtra("extra_battle_id", "battle-7")
        run(LogAdClickedActionIntentService::class.java, intent)

        val actions = signedIn.backend.user(signedIn.userId).getAsJsonArray("adActions")
        // With ?. a missing battleId gives null, so the assertion reports a mismatch instead of
        // throwing.
        assertEquals("battle-7", actions[0].asJsonObject["battleId"]?.asString)
    }
}

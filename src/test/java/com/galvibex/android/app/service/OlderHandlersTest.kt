/*
 * Runs the older handlers against LegacyRestBackend, served by LegacyRestServer. Each job is taken
 * from the intent the app asked Android to start and is run to its end. The tests cover the tiers
 * check, which writes the server's tiers into Room and into Tier's in-memory table and ends only
 * after the write lands, even while another transaction holds the database. They also cover
 * bundled games being unpacked, a GCM push shown as a notification, and push token registration
 * for a signed-in user. The server is closed after each test.
 */
package com.galvibex.android.app.service

import android.app.IntentService
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import backend.legacy.LegacyRestBackend
import com.galvibex.android.app.firebase.service.FirebaseRegistrationIntentService
import com.galvibex.android.app.gcm.receiver.GcmBroadcastReceiver
import com.galvibex.android.app.gcm.service.GcmIntentService
import com.galvibex.android.app.model.Tier
import com.galvibex.android.app.util.AuthTokenStore
import com.galvibex.android.app.util.GameDataCache
import com.galvibex.android.app.util.PushPreferences
import com.galvibex.android.app.utility.FileUtils
import com.galvibex.android.app.utility.UnchangingPrefsUtils
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestServer
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

/** The older handlers, each started by its intent as Android would and run to its end. */
@RunWith(RobolectricTestRunner::class)
class OlderHandlersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val rest = LegacyRestBackend()
    private val server = LegacyRestServer(rest)

    @After
    fun stop() = server.close()

    /** Runs the intent Android was asked to start on a worker thread (the reply arrives on the main thread). */
    private fun <T : IntentService> runStarted(cls: Class<T>) {
        val intent = shadowOf(app).nextStartedService
        // Confirms the started intent targets cls before running it, so a job that started some
        // other service fails at this point.
        assertEquals(cls.name, intent.component!!.className)
        val service = Robolectric.buildIntentService(cls, intent).create().get()
        val handle = cls.getDeclaredMethod("onHandleIntent", Intent::class.java).apply { isAccessible = true }
        val worker = thread { handle.invoke(service, intent) }
        GuestSession.await { !worker.isAlive }
    }

    @Test
    fun storedGamesGetTheirTiersFromTheServer() {
        rest.addGame(JsonParser.parseString("""{"id": 7, "name": "Basket Boy", "tiers": [
            {"tier": 1, "requiredScore": 10, "expIncrease": 5, "exp": 5}, {"tier": 2, "requiredScore": 30, "expIncrease": 5, "exp": 10}]}""").asJsonObject)
        // A stored release for game 7 gives the tiers job a stored game to ask the server about.
        GameDataCache.putRelease(7, 1, "2024-01-01")
        val db = BaseIntentService.database(app)
        // A tier 9 row for game 7 goes in first. The exact two-row result expected below shows the
        // job replaced it rather than adding to it. join waits for the insert to finish.
        thread { db.categoryDao.insertAll(listOf(Tier().apply { gameId = 7; tier = 9 })) }.join() // Room refuses the main thread

        TiersVerificationIntentService.start(app)
        runStarted(TiersVerificationIntentService::class.java)

        // Reads game 7's rows in tier order as "tier:requiredScore" strings, so tier 1 with a
        // required score of 10 becomes "1:10".
        val rows = { db.openHelper.readableDatabase.query("SELECT tier, requiredScore FROM tiers WHERE gameId = 7 ORDER BY tier").use { c ->
            generateSequence { if (c.moveToNext()) "${c.getInt(0)}:${c.getInt(1)}" else null }.toList() } }
        // The table is polled until it matches, so a write that is still under way does not fail
        // the exact check that follows.
        GuestSession.await { rows() == listOf("1:10", "2:30") }
        assertEquals(listOf("1:10", "2:30"), rows())
        // Index 1 holds tier 2, whose required score is 30.
        assertEquals(30, Tier.getGameTiers(7)!![1].requiredScore)
    }

    @Test
    fun theTiersJobEndsOnlyOnceTheTiersAreStored() {
        rest.addGame(JsonParser.parseString("""{"id": 8, "name": "Tower Up", "tiers": [{"tier": 1, "requiredScore": 20, "expIncrease": 5, "exp": 5}]}""").asJsonObject)
        GameDataCache.putRelease(8, 1, "2024-01-01")
        // With Tier's table cleared, getGameTiers(8) stays null until the job has parsed the
        // reply, which is what the wait below detects.
        Tier.setGameTiers(null)
        val db = BaseIntentService.database(app)
        // another writer holds the database while the reply arrives, so storing the tiers waits for it
        val held = CountDownLatch(1)
        val release = CountDownLatch(1)
        val writer = thread { db.runInTransaction { held.countDown(); release.await() } }
        // The job must not start before the transaction is open, or its write could land before
        // the block.
        held.await()

        TiersVerificationIntentService.start(app)
        val intent = shadowOf(app).nextStartedService
        val service = Robolectric.buildIntentService(TiersVerificationIntentService::class.java, intent).create().get()
        val handle = TiersVerificationIntentService::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java).apply { isAccessible = true }
        val worker = thread { handle.invoke(service, intent) }
        // The in-memory tiers appear once the reply is handled, while the database write is still
        // held up by the writer.
        GuestSession.await { Tier.getGameTiers(8) != null }
        // Gives the job half a second. If it had ended by then, it would have returned before its
        // tiers reached the database.
        worker.join(500)
        val endedBeforeStoring = !worker.isAlive
        // Releasing the writer lets the held-up write go through, and only then may the job end.
        release.countDown()
        writer.join()
        GuestSession.await { !worker.isAlive }

        assertFalse(endedBeforeStoring)
        // The stored row for game 8 carries the required score of 20 from the server's single
        // tier.
        db.openHelper.readableDatabase.query("SELECT requiredScore FROM tiers WHERE gameId = 8").use { assertTrue(it.moveToFirst()); assertEquals(20, it.getInt(0)) }
    }

    @Test
    fun bundledGamesAreUnpackedAndTheirReleasesKept() {
        // Going through startService lets runStarted read the intent back as Android would deliver
        // it.
        app.startService(Intent(app, InstallGamesIntentService::class.java))
        runStarted(InstallGamesIntentService::class.java)

        assertEquals(listOf(101, 102, 103, 104), GameDataCache.getStoredGames().map { it.gameId })
        // The unpacked index page must contain "_toDevice", and no .zip archive may be left in the
        // game's folder.
        assertTrue(File(FileUtils.getGameFolderPath(101), "index.html").readText().contains("_toDevice"))
        assertTrue(File(FileUtils.getGameFolderPath(101)).list()!!.none { it.endsWith(".zip") })
    }

    @Test
    fun aGcmPushIsShownAsItsKindsNotification() {
        // The id picks the kind of notification, and loc-args fill its text in order: the player's
        // name first, then the game.
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("id", "MyScoreOutdoneNotification")
            .putExtra("alert", """{"loc-args": ["Ann", "Basket Boy"]}""")
        GcmBroadcastReceiver().onReceive(app, push)
        // The GCM service runs synchronously through handleIntent, with no worker thread.
        Robolectric.buildIntentService(GcmIntentService::class.java, shadowOf(app).nextStartedService).create().handleIntent()

        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Ann beat your score in Basket Boy", shown.extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun thePushTokenIsRegisteredForASignedInUser() {
        // A saved auth token makes the user signed in, and the stored install uuid is what the
        // registration must send as install_uuid.
        AuthTokenStore.saveAuthToken("session-1")
        UnchangingPrefsUtils.unchangingPrefs().edit().putString("key_app_uuid", "uuid-1").commit()
        // The token is read first so that it can be compared with what the server and
        // PushPreferences end up storing.
        val token = FirebaseMessaging.getInstance().token.result

        FirebaseRegistrationIntentService.start(app)
        runStarted(FirebaseRegistrationIntentService::class.java)

        // single() also fails if the device was registered more than once.
        val device = rest.devices().single()
        assertEquals(token, device["push_token"].asString)
        assertEquals("uuid-1", device["install_uuid"].asString)
        assertEquals(token, PushPreferences.getToken())
        assertEquals(1, PushPreferences.getPushAllowed())
    }
}

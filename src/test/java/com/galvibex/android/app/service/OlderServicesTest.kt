/*
 * Runs the older background jobs against LegacyRestTest's backend. Each job is started through its
 * own start helper and then run on a worker thread from the intent Android recorded. The test
 * class itself subscribes to EventBus for the events the jobs post and collects them in events.
 * Tests register only when they need those events, and stop() unregisters. The tests cover user
 * loading, install registration, image encoding, offline scores sent on reconnect, challenges,
 * cover and game downloads served by a local HttpServer, offline game listing, and reverse
 * geocoding that finds no place.
 */
package com.galvibex.android.app.service

import android.app.IntentService
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import com.galvibex.android.app.cache.ScoreCache
import com.galvibex.android.app.data.event.FeedRefreshEvent
import com.galvibex.android.app.event.bus.GeolocationObtainedEvent
import com.galvibex.android.feature.LegacyRestTest
import com.google.android.gms.maps.model.LatLng
import com.galvibex.android.app.model.Cover
import com.galvibex.android.app.model.Game
import com.galvibex.android.app.utility.FileUtils
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import com.galvibex.android.app.persistence.event.JsonDownloadedEvent
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import com.galvibex.android.app.receiver.ConnectivityChangeReceiver
import com.google.gson.JsonParser
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.feature.GuestSession
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import kotlin.concurrent.thread

/** The older background jobs against the old REST stand-in, each started by its intent and run to its end. */
@RunWith(RobolectricTestRunner::class)
class OlderServicesTest : LegacyRestTest() {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every subscribed event is added here in arrival order, so the tests filter by type and index
     * into the result.
     */
    private val events = mutableListOf<Any>()

    @Subscribe
    fun onFeedRefresh(event: FeedRefreshEvent) { events += event }

    @Subscribe
    fun onOfflineGames(event: OfflineGamesLoadIntentService.OfflineGamesLoadedEvent) { events += event }

    @Subscribe
    fun onPlace(event: GeolocationObtainedEvent) { events += event }

    @Subscribe
    fun onJson(event: JsonDownloadedEvent) { events += event }

    @Subscribe
    fun onEncoded(event: ImageBitmapLoaderIntentService.EncodedImageEvent) { events += event }

    @After
    fun stop() {
        // EventBus.getDefault() is shared by the whole process, so the test object must be
        // unregistered or it would keep collecting events after its test.
        EventBus.getDefault().unregister(this)
    }

    /** Runs one intent on a worker thread (the job waits for its reply, which arrives on the main thread). */
    private fun <T : IntentService> run(cls: Class<T>, intent: Intent) {
        val service = Robolectric.buildIntentService(cls, intent).create().get()
        val handle = cls.getDeclaredMethod("onHandleIntent", Intent::class.java).apply { isAccessible = true }
        val worker = thread { handle.invoke(service, intent) }
        GuestSession.await { !worker.isAlive }
    }

    @Test
    fun loadingTheUserKeepsTheServersProfileAsksTheFeedToRefreshAndCachesIt() {
        backend.handle("/v1/login", """{"email":"carl@x.io","password":"pw","nickname":"carl"}""")
        // Registered before the job starts, so its FeedRefreshEvent is recorded.
        EventBus.getDefault().register(this)

        LoadUserIntentService.start(app)
        run(LoadUserIntentService::class.java, shadowOf(app).nextStartedService)

        assertEquals("carl", Profile.loggedInUser!!.nickName)
        assertEquals(1, events.filterIsInstance<FeedRefreshEvent>().size)
        // nextStartedService removes each intent it returns, so this second read yields the cache
        // write the job started after the user load.
        val cacheWrite = shadowOf(app).nextStartedService
        assertEquals(CacheWriterIntentService::class.java.name, cacheWrite.component!!.className)
        assertEquals("key_profile", cacheWrite.getStringExtra("extra_cache_key"))
    }

    @Test
    fun registeringTheInstallMarksTheDeviceRegistered() {
        InstallUUIDRegistrationService.start(app, "push-1", "uuid-1")
        // Both preferences default to false in the asserts, so they pass only if the job wrote
        // them.
        run(InstallUUIDRegistrationService::class.java, shadowOf(app).nextStartedService)

        assertTrue(PrefsUtils.getPrefs().getBoolean("pref_device_registered", false))
        assertTrue(PrefsUtils.getPrefs().getBoolean("pref_install_uuid_sent", false))
    }

    @Test
    fun aPictureIsLoadedFromItsPathAndEncodedAndNoPathGivesNone() {
        val file = File(app.cacheDir, "cover.png")
        // An 8 by 8 PNG written to the cache folder gives the loader a real file to decode.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        EventBus.getDefault().register(this)

        // The same steps run twice: once with the real path, then with an empty path, which must
        // still post an event but with nothing encoded.
        for (path in listOf(file.path, "")) {
            ImageBitmapLoaderIntentService.loadPathWithMode(app, path, 4, ImageBitmapLoaderIntentService.OutputMode.BASE64)
            run(ImageBitmapLoaderIntentService::class.java, shadowOf(app).nextStartedService)
        }

        // The events follow the loop's order, so index 0 is the file and index 1 is the empty
        // path.
        val encoded = events.filterIsInstance<ImageBitmapLoaderIntentService.EncodedImageEvent>()
        assertEquals(2, encoded.size)
        assertNotNull(encoded[0].encoded)
        assertNull(encoded[1].encoded)
    }

    @Test
    fun aScoreKeptOfflineIsSentWhenTheDeviceIsOnlineAgain() {
        backend.handle("/v1/login", """{"email":"dan@x.io","password":"pw","nickname":"dan"}""")
        // with no score kept, going online starts no sender
        ConnectivityChangeReceiver().onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // nextStartedService returns null when no service was started.
        assertNull(shadowOf(app).nextStartedService)
        // a score the older game screen kept while the device was offline
        PrefsUtils.getPrefs().edit().putString("pref_cached_scores", """[{"score":120,"game_id":7,"play_time":"35"}]""").apply()

        ConnectivityChangeReceiver().onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        run(ScoreSenderService::class.java, shadowOf(app).nextStartedService)

        // Game 7's activities are read back from the backend and must include the score of 120.
        val sent = JsonParser.parseString(backend.handle("/v1/get-game-activities", """{"game_id":7}""")).asJsonObject["result"].toString()
        assertTrue(sent, sent.contains("\"score\":120"))
        // Once the server has accepted the scores, the cache must be empty.
        assertTrue(!ScoreCache.hasScores())
    }

    @Test
    fun aScoreTheServerRefusesIsKeptAndSentAgainWhenTheDeviceIsOnlineAgain() {
        // no one signed in, so the server refuses the scores
        PrefsUtils.getPrefs().edit().putString("pref_cached_scores", """[{"score":120,"game_id":7,"play_time":"35"}]""").apply()

        ConnectivityChangeReceiver().onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        run(ScoreSenderService::class.java, shadowOf(app).nextStartedService)

        // After a refused send the scores are still kept, so the next connectivity change must
        // start the sender again.
        assertTrue(ScoreCache.hasScores())
        ConnectivityChangeReceiver().onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Only the class of the started service is checked here; it is not run a second time.
        assertEquals(ScoreSenderService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun challengingFriendsSendsTheChallengeWithItsMessage() {
        backend.handle("/v1/login", """{"email":"eve@x.io","password":"pw","nickname":"eve"}""")

        ChallengeUsersIntentService.start(app, 7, "beat me", arrayListOf(2, 3), false)
        run(ChallengeUsersIntentService::class.java, shadowOf(app).nextStartedService)

        // single() fails if the challenge was logged zero times or more than once.
        val challenge = backend.loggedActions().single { it["action"].asString == "challenge-users" }
        assertEquals(7, challenge["game_id"].asInt)
        assertEquals("beat me", challenge["message"].asString)
        // Two user ids go in, so the logged challenge must list two users.
        assertEquals(2, challenge.getAsJsonArray("users").size())
    }

    @Test
    fun aCoversAnimationIsDownloadedIntoTheCoversFolder() {
        val json = """{"v":"5.1","layers":[]}"""
        // Port 0 lets the system choose a free port, which the cover URL reads back from
        // host.address.port.
        val host = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
            // json.length works as the byte count here because the text is plain ASCII.
            createContext("/cover.json") { ex -> ex.sendResponseHeaders(200, json.length.toLong()); ex.responseBody.use { it.write(json.toByteArray()) } }
            start()
        }
        EventBus.getDefault().register(this)
        try {
            DownloadCoverJsonIntentService.startDownload(app, Cover().apply { id = 4; jsonUrl = "http://localhost:${host.address.port}/cover.json" })
            run(DownloadCoverJsonIntentService::class.java, shadowOf(app).nextStartedService)
        } finally {
            // stop(0) in finally shuts the server down at once, even when the job throws.
            host.stop(0)
        }

        val downloaded = events.filterIsInstance<JsonDownloadedEvent>().single()
        assertEquals(4, downloaded.cover.id)
        // The event carries the saved file's path, and its text must equal the served JSON
        // exactly.
        assertEquals(json, File(downloaded.fileName).readText())
    }

    @Test
    fun aPlaceTheGeocoderDoesNotKnowGivesNoLocation() {
        EventBus.getDefault().register(this)

        // The geocoder has no place for these coordinates, so the single event posted must report
        // no location.
        ReverseGeolocationIntentService.start(app, 38.7, -9.1, ReverseGeolocationIntentService.GeolocationMode.CITY)
        run(ReverseGeolocationIntentService::class.java, shadowOf(app).nextStartedService)

        assertTrue(!events.filterIsInstance<GeolocationObtainedEvent>().single().hasLocation())

        // The battle place's job (by a map point) broadcasts that it found none.
        ReverseLocationIntentService.start(app, LatLng(38.7, -9.1))
        run(ReverseLocationIntentService::class.java, shadowOf(app).nextStartedService)
        // last() is the broadcast this job has just sent.
        assertEquals("com.galvibex.android.app.geolocation.error", shadowOf(app).broadcastIntents.last().action)
        // The older battlefield screen's job answers the same.
        run(ReverseLocationService::class.java, Intent(app, ReverseLocationService::class.java).putExtra("extra_location", LatLng(38.7, -9.1)))
        // The two location jobs together must leave two error broadcasts.
        assertEquals(2, shadowOf(app).broadcastIntents.count { it.action == "com.galvibex.android.app.geolocation.error" })
    }

    @Test
    fun aGameDownloadedForOfflinePlayIsListedOffline() {
        // An in-memory zip holding a single index.html is what the server returns as the game's
        // package.
        val zip = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("index.html")); it.write("<html></html>".toByteArray()); it.closeEntry() }
        }.toByteArray()
        val host = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
            createContext("/games/9/package.zip") { ex -> ex.sendResponseHeaders(200, zip.size.toLong()); ex.responseBody.use { it.write(zip) } }
            start()
        }
        val game = Game().apply { id = 9; name = "Bubble Pop"; packageString = "http://localhost:${host.address.port}/games/9/package.zip" }
        EventBus.getDefault().register(this)
        try {
            DownloadGamesIntentService.start(app, arrayListOf(game))
            run(DownloadGamesIntentService::class.java, shadowOf(app).nextStartedService)
        } finally {
            host.stop(0)
        }
        // The download, persist and load jobs run in that order, each from the intent its own
        // start helper queued.
        OfflineGamePersistIntentService.start(app, game)
        run(OfflineGamePersistIntentService::class.java, shadowOf(app).nextStartedService)
        OfflineGamesLoadIntentService.start(app)
        run(OfflineGamesLoadIntentService::class.java, shadowOf(app).nextStartedService)

        assertTrue(File(FileUtils.getGameFolderPath(9), "index.html").exists())
        val listed = events.filterIsInstance<OfflineGamesLoadIntentService.OfflineGamesLoadedEvent>().single().games
        assertEquals(listOf("Bubble Pop"), listed.map { it.name })
        // The listed game must report a release size above zero.
        assertTrue(listed[0].releaseSize > 0)
    }

    @Test
    fun aQueueOfTwoGamesHandedToTheBackgroundIsDownloadedWhole() {
        val zip = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("index.html")); it.write("<html></html>".toByteArray()); it.closeEntry() }
        }.toByteArray()
        val host = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
            // The "/games/" context matches both package paths, so one handler serves games 11 and
            // 12 alike.
            createContext("/games/") { ex -> ex.sendResponseHeaders(200, zip.size.toLong()); ex.responseBody.use { it.write(zip) } }
            start()
        }
        // mapTo(ArrayList()) keeps the ArrayList type that start() receives.
        val games = arrayListOf(11, 12).mapTo(ArrayList()) { gameId ->
            Game().apply { id = gameId; packageString = "http://localhost:${host.address.port}/games/$gameId/package.zip" }
        }
        try {
            DownloadGamesIntentService.start(app, games)
            run(DownloadGamesIntentService::class.java, shadowOf(app).nextStartedService)
        } finally {
            host.stop(0)
        }

        // Both folders must exist, which shows the job worked through the whole queue and not just
        // the first game.
        assertTrue(File(FileUtils.getGameFolderPath(11), "index.html").exists())
        assertTrue(File(FileUtils.getGameFolderPath(12), "index.html").exists())
    }
}

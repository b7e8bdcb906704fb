/*
 * Drives GameController against a real GameWebView and plays the page's side of the bridge by
 * posting JSON requests to the web view's "_toDevice" JavaScript interface. The app's replies to
 * the page are read from the web view's last loaded URL. A dynamic proxy records which
 * ScreenControllerInterface methods the controller calls, and a GameApiInterface implementation
 * records each save with the score GameLiveData holds at that moment. The tests read the shared
 * GameLiveData for the controller's state, score, lives and gameplay count. Most tests bring the
 * page up with loadedGame before starting a gameplay with restart, and the last test runs the
 * download service against a guest session and checks the unpacked page on disk.
 */
package com.galvibex.android.app.game

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.galvibex.android.app.client.ApiNewService
import com.galvibex.android.app.model.Lives
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.service.DownloadGameIntentService
import com.galvibex.android.app.utility.FileUtils
import com.galvibex.android.app.utility.game.GameApiInterface
import com.galvibex.android.app.utility.game.GameController
import com.galvibex.android.app.utility.game.GameLiveData
import com.galvibex.android.app.utility.game.ScreenControllerInterface
import com.galvibex.android.app.view.game.game_toolbar.NewGameToolbarView
import com.galvibex.android.core.network.rpc.request.GetGameRpcRequest
import com.galvibex.android.feature.GuestSession
import com.galvibex.gamewebview.GameCallback
import com.galvibex.gamewebview.GameWebView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
import java.lang.reflect.Proxy
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class GameTest {

    /** What the game screen was asked to do, by method name. */
    private val screenCalls = mutableListOf<String>()
    /**
     * The handler returns null for every call, which suits methods with no result or an object
     * result; a call to a method returning a primitive would fail with a NullPointerException.
     */
    private val screen = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ScreenControllerInterface::class.java)) { _, method, _ ->
        screenCalls.add(method.name)
        null
    } as ScreenControllerInterface

    /** The saves the controller asks for: score, and whether only the page's state was saved. */
    private val saves = mutableListOf<Pair<Int, Boolean>>()
    /**
     * The controller, the save recorder and the assertions all use this one instance, and JUnit
     * builds a new test instance, and so a fresh GameLiveData, for each test.
     */
    private val data = GameLiveData()
    private val webView = GameWebView(RuntimeEnvironment.getApplication(), null)
    /**
     * saveScore records data.currentScore() rather than any argument, so a recorded score is
     * whatever GameLiveData holds when the controller asks for the save; the flag is true when the
     * save came from the page's saveState.
     */
    private val controller = GameController(webView, data, object : GameApiInterface {
        override fun saveScore(calledFromSaveState: Boolean, saveState: String?, replayData: String?, replayVariant: String?, battleEnded: Boolean) {
            saves.add(data.currentScore() to calledFromSaveState)
        }
        // The remaining API calls do nothing, since no test checks them.
        override fun getPlayerData(messageId: Int, userID: Int?) {}
        override fun getPlayerReplay(messageId: Int, userID: Int) {}
        override fun getPlayerSaveState(messageId: Int, userID: Int) {}
        override fun logEvent(eventName: String?, eventValue: String?) {}
        override fun claimBattles() {}
    })

    init {
        // This attachment happens before any test runs, because page() reaches the bridge through
        // the web view's "_toDevice" interface.
        webView.attachGame(controller, GameCallback(controller, webView))
    }

    /** The page's side of the bridge: what it posts to _toDevice, and the app's last script to it. */
    private fun page(method: String, data: String = "{}") {
        // The cast fails if no GameCallback is registered under "_toDevice".
        val bridge = shadowOf(webView).getJavascriptInterface("_toDevice") as GameCallback
        // The id is incremented before use, so a test's first message has messageId 1, which the
        // init reply is expected to echo.
        bridge.postMessage("""{"request":{"method":"$method","messageId":${++pageMessages},"data":$data}}""", "")
        // Idling runs the work the callback posted to the main looper, so the controller's state
        // has changed by the time page() returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private var pageMessages = 0
    /**
     * Each script sent to the page is a loaded javascript: URL, so only the latest one can be
     * checked; earlier messages are overwritten.
     */
    private val sentToPage get() = shadowOf(webView).lastLoadedUrl

    private fun loadedGame() {
        // After init and gameReady the state is LOADED, which every test calling this relies on.
        controller.loadGame("file:///game/index.html")
        page("init", """{"version":"2.5"}""")
        page("gameReady")
    }

    @Test
    fun pageScoresAndEndsAGameplayWhichIsSavedWithItsScore() {
        loadedGame()
        assertEquals(GameLiveData.State.LOADED, data.state.value)

        controller.restart(screen)
        // The message's JSON is embedded as an escaped string inside the script, hence the
        // backslash-quote pattern matched here and below.
        assertTrue(sentToPage.contains("\\\"method\\\":\\\"start\\\""))
        page("updateScore", """{"score":"7"}""")
        page("gameOver", """{"state":"{}"}""")
        // The first game over offers the extra life; declining it saves the gameplay.
        assertEquals(GameLiveData.State.EXTRA_LIFE, data.state.value)
        // Nothing is saved until the player decides on the extra life.
        assertTrue(saves.isEmpty())
        controller.getExtraLife(false)

        // 7 comes from updateScore; false because the save did not come from the page's saveState.
        assertEquals(listOf(7 to false), saves)
        assertEquals(GameLiveData.State.GAME_OVER_LOADING, data.state.value)
    }

    /** A page on the older URL bridge is ready with its first gamee:// event. */
    @Test
    fun aPageOnTheUrlBridgeIsLoadedByItsFirstEvent() {
        controller.loadGame("file:///game/index.html")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "gamee://game-loaded")
        assertEquals(GameLiveData.State.LOADED, data.state.value)
    }

    @Test
    fun theInitReplyAnswersThePagesMessageAndAPageSaveStateIsStored() {
        controller.loadGame("file:///game/index.html")
        page("init", """{"version":"2.5"}""")
        // Replies go back through the page's _triggerMessage function.
        assertTrue(sentToPage.startsWith("javascript:_triggerMessage("))
        // messageId 1 matches the init request, the first page() call in this test.
        assertTrue(sentToPage.contains("\\\"messageId\\\":1") && sentToPage.contains("\\\"platform\\\":\\\"android\\\""))

        page("saveState", """{"state":"{\"level\":3}"}""")
        assertEquals("{\"level\":3}", controller.saveStateData)
        // A page saveState triggers a save with the flag set, and the score is 0 because no
        // updateScore was sent.
        assertEquals(listOf(0 to true), saves)
    }

    @Test
    fun aGameplayNeedsALife() {
        loadedGame()
        // The next life time is written with a UTC offset, 30 minutes (1800 s) ahead.
        val nextLife = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx").withZone(ZoneOffset.UTC).format(Instant.now().plusSeconds(1800))
        data.lives = Lives().apply { numberOfLives = 0; nextLiveAddedTimestamp = nextLife }

        controller.restart(screen)
        // With zero lives the only screen call is the lives dialog, and the gameplay does not
        // start.
        assertEquals(listOf("showLivesInfoDialog"), screenCalls)
        assertEquals(GameLiveData.State.LOADED, data.state.value)

        // Unlimited lives, or lives off on Android, let the gameplay start.
        data.lives = Lives().apply { numberOfLives = 0; nextLiveAddedTimestamp = nextLife; unlimitedLivesActive = true }
        controller.restart(screen)
        assertEquals(GameLiveData.State.STARTED, data.state.value)
        // The refused restart is not counted, so the one started gameplay gives 1.
        assertEquals(1, data.gameplays)
    }

    @Test
    fun aGameplayStartedAfterThePageSignalledItsStartCountsItsTimeFromZero() {
        loadedGame()
        page("gameStart")
        // The play time is read from the wall clock, which the looper's fake clock does not move.
        Thread.sleep(1100)

        // The gameStart came over a second earlier, yet restart sets the play time back to zero.
        controller.restart(screen)
        assertEquals(0, data.currentPlayTime())
    }

    @Test
    fun theExtraLifeIsOfferedOnceAGameplay() {
        loadedGame()
        controller.restart(screen)
        page("gameOver")
        // Accepting the offer tells the page to use the extra life and resumes the gameplay.
        controller.getExtraLife(true)
        assertTrue(sentToPage.contains("useExtraLife"))
        assertEquals(GameLiveData.State.STARTED, data.state.value)

        page("updateScore", """{"score":"12"}""")
        page("gameOver")
        // A second game over in the same gameplay saves at once with the latest score, with no
        // second offer.
        assertEquals(listOf(12 to false), saves)

        // A new gameplay has its extra life again.
        controller.restart(screen)
        page("gameOver")
        // The offer returns only after restart begins a new gameplay.
        assertEquals(GameLiveData.State.EXTRA_LIFE, data.state.value)
    }

    @Test
    fun pauseAndResumeReachThePage() {
        loadedGame()
        controller.restart(screen)
        // A pause requested by the page both sets PAUSED and echoes pause back to the page.
        page("requestPause")
        assertEquals(GameLiveData.State.PAUSED, data.state.value)
        assertTrue(sentToPage.contains("\\\"method\\\":\\\"pause\\\""))
        controller.continueGame()
        assertEquals(GameLiveData.State.STARTED, data.state.value)
        assertTrue(sentToPage.contains("\\\"method\\\":\\\"resume\\\""))

        // Leaving from the pause menu saves the gameplay at once, with no extra-life offer.
        page("updateScore", """{"score":"3"}""")
        controller.pause()
        // Ending while paused, with null arguments, goes straight to a save.
        controller.gameOver(null, null, null, null)
        assertEquals(listOf(3 to false), saves)
    }

    @Test
    fun theGameToolbarShowsTheScoreAndItsPauseButtonPausesTheGame() {
        // The toolbar needs an activity as its context and parent.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val toolbar = NewGameToolbarView(activity, null)
        activity.setContentView(toolbar)
        // The toolbar is bound before the game loads, and once loaded it shows its default view.
        toolbar.setData(activity, data, controller, screen, false)
        loadedGame()
        assertEquals(View.VISIBLE, toolbar.root.defaultView.visibility)

        controller.restart(screen)
        page("updateScore", """{"score":"9"}""")
        val gameplay = toolbar.root.gameplayView
        assertEquals(View.VISIBLE, gameplay.visibility)
        assertEquals(View.GONE, toolbar.root.defaultView.visibility)
        // The gameplay view replaces the default one and shows the score from updateScore.
        assertEquals("9", gameplay.root.scoreView.text.toString())

        // The toolbar's button gives the same PAUSED state and pause script as a pause from the
        // page, and hides the gameplay view.
        gameplay.root.pauseButton.performClick()
        assertEquals(GameLiveData.State.PAUSED, data.state.value)
        assertTrue(sentToPage.contains("\\\"method\\\":\\\"pause\\\""))
        assertEquals(View.GONE, gameplay.visibility)
    }

    class Events {
        val codes = mutableListOf<Int>()

        @Subscribe
        fun on(event: DownloadGameIntentService.DownloadEvent) {
            codes.add(event.resultCode)
        }
    }

    @Test
    fun aGamesPackageIsDownloadedAndItsPageUnpacked() {
        // The guest session supplies the API client and the app, and is closed in finally.
        val session = GuestSession()
        val events = Events()
        EventBus.getDefault().register(events)
        try {
            // blockingFirst makes the RPC call finish before the test goes on.
            val game: NewGame = session.retrofit.create(ApiNewService::class.java).getGame(GetGameRpcRequest(2)).blockingFirst().result!!.game
            assertFalse(DownloadGameIntentService.isDownloaded(game))

            // The cast selects the Parcelable overload of putExtra.
            val intent = Intent(session.app, DownloadGameIntentService::class.java).putExtra(DownloadGameIntentService.EXTRA_GAME, game as android.os.Parcelable)
            // handleIntent runs the service's work on the test thread, so the download and
            // unpacking are done when it returns.
            Robolectric.buildIntentService(DownloadGameIntentService::class.java, intent).create().handleIntent()

            val page = File(FileUtils.getGameFolderPath(2), "index.html")
            // The unpacked page uses the postMessage bridge the other tests drive.
            assertTrue(page.readText().contains("_toDevice.postMessage"))
            assertTrue(DownloadGameIntentService.isDownloaded(game))
            // Earlier events may carry other codes; only the last is checked.
            assertEquals(DownloadGameIntentService.RESULT_FINISHED, events.codes.last())
        } finally {
            // Unregistering in finally keeps this instance from receiving events in later tests,
            // even when an assertion fails.
            EventBus.getDefault().unregister(events)
            session.close()
        }
    }
}

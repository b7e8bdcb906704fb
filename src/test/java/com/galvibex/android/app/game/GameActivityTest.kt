/*
 * Runs GameActivity against SignedInBackend. A game is opened from a row, downloaded through
 * DownloadGameIntentService and loaded as a page in GameWebView, and the test then acts as that
 * page through the `_toDevice` bridge. awaitValue polls a reader while stepping the main looper,
 * so both backend replies and posted UI work get a chance to land. GamePage numbers each bridge
 * request and idles the looper after it, so the screen handles one message before the next is
 * sent. Each test destroys its activity, and the backend is stopped after every test.
 */
package com.galvibex.android.app.game

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.service.DownloadGameIntentService
import com.galvibex.android.app.ui.activity.GameActivity
import com.galvibex.android.app.ui.fragment.sheet.GameMenuBottomSheet
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.feature.SignedInBackend
import com.galvibex.gamewebview.GameCallback
import com.galvibex.gamewebview.GameWebView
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GameActivityTest {

    /**
     * A new backend for each test instance, stopped in stop().
     */
    private val session = SignedInBackend()

    @After
    fun stop() = session.stop()

    /**
     * Repeats read until it returns non-null or ten seconds pass, sleeping 10 ms and advancing the
     * looper 100 ms each round. On timeout it fails with the list of methods the backend received,
     * which shows how far the flow got.
     */
    private fun <T> awaitValue(read: () -> T?): T {
        var value: T? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (read().also { value = it } == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertNotNull("sent " + session.backend.receivedMethods(), value)
        return value!!
    }

    /** A feed or inbox row opens the game by its id (AppUtils.openGame), as the older rows do. */
    private fun openedFromARow(gameId: Int): Intent {
        // A plain activity is enough as the host; only the intent it starts is kept and handed to
        // GameActivity.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AppUtils.openGame(host, gameId)
        return shadowOf(host).nextStartedActivity
    }

    @Test
    fun aRowOpensTheGameWhichIsDownloadedPlayedAndSaved() {
        // Gives game 2 a gamepad, so the controller row is shown.
        session.backend.game(2).addProperty("gamepadId", 31)  // two arrows
        val controller = Robolectric.buildActivity(GameActivity::class.java, openedFromARow(2)).setup()
        val activity = controller.get()

        // The activity requests the download as a service start, and Robolectric does not run
        // started services itself. The test therefore picks up that intent and runs the service by
        // hand.
        val download: Intent = awaitValue {
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedService?.takeIf { it.component?.className == DownloadGameIntentService::class.java.name }
        }
        Robolectric.buildIntentService(DownloadGameIntentService::class.java, download).create().handleIntent()
        // The game's web view is the main container's first child.
        val webView = activity.findViewById<View>(R.id.layout_main_container).let { (it as android.view.ViewGroup).getChildAt(0) as GameWebView }
        val url = awaitValue { shadowOf(webView).lastLoadedUrl }
        // The downloaded game loads from local files, ending in its index.html.
        assertTrue(url, url.startsWith("file://") && url.endsWith("/index.html"))

        // The game's gamepad shows below it; a pressed arrow goes to the page.
        val pad = activity.findViewById<android.view.ViewGroup>(R.id.buttonsController)!!
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.game_controllers)!!.visibility)
        // A touch-down on the first pad button reaches the web view as a loaded URL that contains
        // keydown and left.
        pad.getChildAt(0).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertTrue(shadowOf(webView).lastLoadedUrl.contains("keydown") && shadowOf(webView).lastLoadedUrl.contains("left"))

        val page = GamePage(webView)
        // The page reports init and then gameReady; after these the play button is visible.
        page.send("init", """{"version":"2.5"}""")
        page.send("gameReady")
        val play = activity.findViewById<View>(R.id.button_play)!!
        assertEquals(View.VISIBLE, play.visibility)
        play.performClick()
        // The score arrives as a string and appears in the toolbar unchanged.
        page.send("updateScore", """{"score":"7"}""")
        assertEquals("7", activity.findViewById<android.widget.TextView>(R.id.toolbar_title_score)!!.text.toString())
        page.send("gameOver")

        // After gameOver, the screen must save the gameplay to the backend and show play again;
        // both are awaited.
        awaitValue { session.backend.receivedMethods().takeIf { it.contains("game.saveGameplay") } }
        awaitValue { play.takeIf { it.visibility == View.VISIBLE } }
        controller.pause().stop().destroy()
    }

    /** The toolbar's menu button opens the game menu (BaseGameActivity.showGameMenu); its sounds row mutes the page. */
    @Test
    fun theMenuButtonOpensTheGameMenuWhoseSoundsRowMutesTheGame() {
        val controller = Robolectric.buildActivity(GameActivity::class.java, openedFromARow(2)).setup()
        val activity = controller.get()
        val download: Intent = awaitValue {
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedService?.takeIf { it.component?.className == DownloadGameIntentService::class.java.name }
        }
        Robolectric.buildIntentService(DownloadGameIntentService::class.java, download).create().handleIntent()
        val webView = activity.findViewById<View>(R.id.layout_main_container).let { (it as android.view.ViewGroup).getChildAt(0) as GameWebView }
        awaitValue { shadowOf(webView).lastLoadedUrl }
        (shadowOf(webView).getJavascriptInterface("_toDevice") as GameCallback)
            .postMessage("""{"request":{"method":"init","messageId":1,"data":{"version":"2.5"}}}""", "")
        // Here init is posted straight through the bridge with messageId 1 before the menu is
        // opened.
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<View>(R.id.btn_game_menu)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() requires exactly one menu sheet to be open.
        val menu = activity.supportFragmentManager.fragments.filterIsInstance<GameMenuBottomSheet>().single()
        menu.dialog!!.findViewById<View>(R.id.menu_item_sounds)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Muting reaches the page as a loaded URL that contains mute.
        assertTrue(shadowOf(webView).lastLoadedUrl, shadowOf(webView).lastLoadedUrl.contains("mute"))
        controller.pause().stop().destroy()
    }

    /** The rankings card's loading wheel is no button: a tap on it while the rankings load opens nothing. */
    @Test
    fun aTapOnTheRankingsLoadingWheelOpensNothing() {
        val controller = Robolectric.buildActivity(GameActivity::class.java, openedFromARow(2)).setup()
        val activity = controller.get()

        // Clicked right after setup, while the rankings are still loading.
        activity.findViewById<View>(R.id.progress_bar_rankings)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The tap started no activity.
        assertNull(shadowOf(activity).nextStartedActivity)
        controller.pause().stop().destroy()
    }

    @Test
    fun aGameTheBackendDoesNotKnowShowsTheLoadingError() {
        // An id the backend has no game for; the error layout has to become visible within
        // awaitValue's ten seconds.
        val controller = Robolectric.buildActivity(GameActivity::class.java, openedFromARow(987654)).setup()
        val error = controller.get().findViewById<View>(R.id.layout_game_loading_error)!!
        awaitValue { error.takeIf { it.visibility == View.VISIBLE } }
        controller.pause().stop().destroy()
    }
}

/** The game's page as it speaks to the game screen through the JS bridge `_toDevice`: one request a call. */
internal class GamePage(webView: android.webkit.WebView) {
    /**
     * The same bridge object GameActivity registered on the web view.
     */
    private val bridge = shadowOf(webView).getJavascriptInterface("_toDevice") as GameCallback
    /**
     * Message ids count up from 1 for each page.
     */
    private var id = 0

    /**
     * Wraps the raw JSON data in a request with the next id, then idles the looper 100 ms so the
     * screen has handled it before send returns.
     */
    fun send(method: String, data: String = "{}") {
        bridge.postMessage("""{"request":{"method":"$method","messageId":${++id},"data":$data}}""", "")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}

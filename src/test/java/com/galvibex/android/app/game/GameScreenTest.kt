package com.galvibex.android.app.game

import android.content.Intent
import android.os.Looper
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.service.DownloadGameIntentService
import com.galvibex.android.app.ui.activity.NewGameActivity
import com.galvibex.android.app.ui.activity.base.BillingBaseActivity
import com.galvibex.android.app.ui.fragment.NewGameFragment
import com.galvibex.android.app.utility.game.GameLiveData
import com.galvibex.android.core.ui.fragment.ClaimRewardDialogFragment
import com.galvibex.android.feature.SignedInBackend
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GameScreenTest {

    private val session = SignedInBackend()

    @After
    fun stop() {
        // The frames still asked for run now: a recomposer left waiting on them would keep later Compose tests from getting idle.
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        session.stop()
    }

    /** The game screen's host as NewGameActivity hosts its fragment (PlayPageTest opens NewGameActivity itself). */
    class Host : BillingBaseActivity()

    private var screenState: () -> Any? = { null }

    /**
     * Runs the main looper, its clock included, until read gives a value. Frames are delivered only
     * as the clock moves (the loading screen's animation runs for ever).
     */
    private fun <T> awaitValue(read: () -> T?): T {
        var value: T? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (read().also { value = it } == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertNotNull("state " + screenState() + ", sent " + session.backend.receivedMethods(), value)
        return value!!
    }

    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @Test
    fun theGameScreenLoadsThePlayedGameAndAFinishedMissionShowsItsReward() {
        val intent = NewGameActivity.intent(RuntimeEnvironment.getApplication(), NewGame().apply { id = 2 }, null, null, null)
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val screen = NewGameFragment.newInstance(
            intent.getParcelableExtra(NewGameActivity.EXTRA_GAME)!!, null, ScreenName("game", "game", null), null
        )
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        // The game's package is fetched by the download service the screen starts.
        val download: Intent = awaitValue {
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedService?.takeIf { it.component?.className == DownloadGameIntentService::class.java.name }
        }
        Robolectric.buildIntentService(DownloadGameIntentService::class.java, download).create().handleIntent()
        val webView = screen.binding.webView
        screenState = { screen.viewModel.gameLiveData.state.value }
        val url = awaitValue { shadowOf(webView).lastLoadedUrl }
        assertTrue(url, url.startsWith("file://") && url.endsWith("/index.html"))

        // The page speaks the bridge: ready, a gameplay scoring 5 (the first level mission), game over.
        val page = GamePage(webView)
        page.send("init", """{"version":"2.5"}""")
        page.send("gameReady")
        val data = screen.viewModel.gameLiveData
        assertEquals(GameLiveData.State.LOADED, data.state.value)
        screen.viewModel.gameController.restart(screen)
        page.send("updateScore", """{"score":"5"}""")
        page.send("gameOver")
        screen.viewModel.gameController.getExtraLife(false)

        awaitValue { data.state.value.takeIf { it == GameLiveData.State.GAME_OVER_SUCCESS } }
        assertEquals(GameLiveData.State.GAME_OVER_SUCCESS, data.state.value)
        assertTrue(session.backend.receivedMethods().contains("game.saveGameplay"))
        assertNotNull(awaitValue { screen.childFragmentManager.findFragmentByTag(ClaimRewardDialogFragment.TAG) })
    }
}

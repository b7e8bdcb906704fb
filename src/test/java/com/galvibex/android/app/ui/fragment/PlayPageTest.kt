package com.galvibex.android.app.ui.fragment

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.galvibex.android.app.R
import com.galvibex.android.app.service.DownloadGameIntentService
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.activity.NewGameActivity
import com.galvibex.android.feature.GuestSession
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Home's play page: the level's game and missions from the backend; the play button starts the game screen, which opens the game. */
@RunWith(RobolectricTestRunner::class)
class PlayPageTest {

    private val session = GuestSession()
    private val framesPaused = ShadowChoreographer.isPaused()

    @After
    fun close() = session.close()

    @Test
    fun homeOpensOnThePlayPageWhichShowsTheLevelsGameAndPlayStartsItInTheWebView() {
        // Home's loading views animate for ever: a running frame clock would never let the looper idle.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        try {
            val home = controller.get()
            fun pages() = home.supportFragmentManager.fragments.filterIsInstance<PlayFragment>()
            settle { pages().isNotEmpty() }
            val page = pages().single()
            assertEquals(page, home.pagerAdapter!!.getItem(home.mPager!!.currentItem))

            val (name, steps, play) = page.binding.progressionPath.children.toList()
            settle { (name as TextView).text.isNotEmpty() }
            assertEquals("Bubble Pop", (name as TextView).text.toString())
            assertEquals(listOf("Mission 1 ▶", "Mission 2", "Mission 3", "Level reward"),
                (steps as LinearLayout).children.map { (it as TextView).text.toString() }.toList())

            (play as Button).performClick()
            val started = shadowOf(home).nextStartedActivity
            assertEquals(NewGameActivity::class.java.name, started.component!!.className)
            assertEquals("Bubble Pop", started.getParcelableExtra<com.galvibex.android.app.model.NewGame>(NewGameActivity.EXTRA_GAME)!!.name)

            // The game screen it starts downloads the game's package and opens its page in the web view.
            val game = Robolectric.buildActivity(NewGameActivity::class.java, started).setup()
            var download: Intent? = null
            settle { shadowOf(home.application).nextStartedService?.takeIf { it.component?.className == DownloadGameIntentService::class.java.name }?.also { download = it } != null }
            Robolectric.buildIntentService(DownloadGameIntentService::class.java, download).create().handleIntent()
            val webView = (game.get().supportFragmentManager.findFragmentById(R.id.windowRoot) as NewGameFragment).binding.webView
            settle { shadowOf(webView).lastLoadedUrl != null }
            assertTrue(shadowOf(webView).lastLoadedUrl, shadowOf(webView).lastLoadedUrl.matches(Regex("file://.*/index\\.html")))
            game.pause().stop().destroy()
        } finally {
            controller.pause().stop().destroy()
            // The frames still asked for run now: Compose's main dispatcher would otherwise wait on them in later tests.
            ShadowChoreographer.setPaused(framesPaused)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}

/** Lets the paused frame clock and the looper run until the condition holds (replies arrive on other threads). */
internal fun settle(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}

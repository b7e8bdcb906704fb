package com.galvibex.android.app.ui.fragment

import android.os.Looper
import backend.stub.GameMethods
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.fragment.dialog.LivesInfoDialogFragment
import com.galvibex.android.app.ui.fragment.dialog.OutOfLivesDialogFragment
import com.galvibex.android.core.ui.fragment.ClaimRewardDialogFragment
import com.galvibex.android.feature.SignedInBackend
import com.google.gson.JsonParser
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Home's play button as the lives and the level's missions stand: the out-of-lives dialog, or the level's claim. */
@RunWith(RobolectricTestRunner::class)
class PlayButtonTest {

    private val session = SignedInBackend()
    private val framesPaused = ShadowChoreographer.isPaused()

    @After
    fun stop() = session.stop()

    /** Gameplays of the guest (mission id, score), saved with the stand-in as the game screen saves them. */
    private fun played(vararg gameplays: Pair<Int, Int>) = gameplays.forEach { (mission, score) ->
        val gameplay = """{"gameplayData":{"gameId":1,"score":$score,"completedGameLevelMissionId":$mission}}"""
        session.backend.feature(GameMethods::class.java)
            .handle("game.saveGameplay", JsonParser.parseString(gameplay).asJsonObject, session.userId, session.backend)
    }

    /** Opens Home on its play page once it loaded, taps the play button and hands on Home and the page. */
    private fun tapPlay(check: (HomeActivity, PlayFragment) -> Unit) {
        // Home's loading views animate for ever: a running frame clock would never let the looper idle.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        try {
            val home = controller.get()
            fun page() = home.supportFragmentManager.fragments.filterIsInstance<PlayFragment>().singleOrNull()
            settle { page()?.viewModel?.getNewGame() != null }
            page()!!.binding.progressionPath.getChildAt(2).performClick()
            check(home, page()!!)
        } finally {
            controller.pause().stop().destroy()
            ShadowChoreographer.setPaused(framesPaused)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun withEveryLifeUsedPlayShowsTheOutOfLivesDialog() {
        played(0 to 0, 0 to 0, 0 to 0, 0 to 0, 0 to 0)
        tapPlay { home, _ ->
            settle { home.supportFragmentManager.findFragmentByTag(LivesInfoDialogFragment.TAG) != null }
            assertTrue(home.supportFragmentManager.findFragmentByTag(LivesInfoDialogFragment.TAG) is OutOfLivesDialogFragment)
            assertNull(shadowOf(home).nextStartedActivity)
        }
    }

    @Test
    fun aFinishedLevelsClaimCreditsItsReward() {
        // The three missions of level 1 (ids 101-103, 5, 10 and 15 points).
        played(101 to 5, 102 to 10, 103 to 15)
        val tickets = session.balance("TICKET")
        tapPlay { _, page ->
            settle { page.childFragmentManager.findFragmentByTag(ClaimRewardDialogFragment.TAG) != null }
            assertTrue(session.backend.receivedMethods().contains("game.claimLevel"))
            // Level 1's reward: 100 tickets.
            assertEquals(tickets + 100, session.balance("TICKET"))
        }
    }
}

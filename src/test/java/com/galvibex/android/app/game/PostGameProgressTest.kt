/*
 * Runs a whole game session on NewGameFragment inside a BillingBaseActivity against a
 * SignedInBackend. The fragment's download service is run by hand, page messages go in through
 * GamePage, and the Compose overlay is read through its semantics tree. Frames are paused, and the
 * local await moves the looper until a read gives a value or ten seconds pass. stop restores the
 * level table, the choreographer pause state and the backend.
 */
package com.galvibex.android.app.game

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.galvibex.android.app.common.Level
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.service.DownloadGameIntentService
import com.galvibex.android.app.ui.activity.base.BillingBaseActivity
import com.galvibex.android.app.ui.fragment.NewGameFragment
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.core.ui.fragment.ClaimRewardDialogFragment
import com.galvibex.android.feature.SignedInBackend
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** After a game the progress dialog shows the player's level bar and the unlocked features; continue leads on to the sign-posts. */
@RunWith(RobolectricTestRunner::class)
class PostGameProgressTest {

    /**
     * The signed-in backend for the test; stop stops it last, and await's failure message lists
     * the methods it received.
     */
    private val session = SignedInBackend()
    /**
     * The pause state from before the test, kept so that stop can restore it after the test pauses
     * frames.
     */
    private val framesPaused = ShadowChoreographer.isPaused()

    @After
    fun stop() {
        // Clears the level table the test set, so later tests do not see it.
        Level.setLevels(null)
        ShadowChoreographer.setPaused(framesPaused)
        // Runs 100 ms of looper work after frames are restored and before the session stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        session.stop()
    }

    /**
     * Concrete activity that hosts the fragment; it adds nothing to BillingBaseActivity.
     */
    class Host : BillingBaseActivity()

    /** Runs the main looper, its clock included (frames come only as it moves), until read gives a value. */
    private var describe: () -> String = { "" }

    /**
     * Polls read every 10 ms, each time moving the main looper's clock 100 ms ahead, and returns
     * the first non-null value. After 10 s it fails with describe's text and the backend's
     * received methods. The first read comes before any looper work, so a value that is already
     * there returns at once.
     */
    private fun <T> await(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        var value = read()
        while (value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value = read()
        }
        return value ?: throw AssertionError("not reached: " + describe() + "; sent " + session.backend.receivedMethods())
    }

    /**
     * Takes the semantics nodes, merged, of the ComposeView's root, its first child cast to
     * ViewRootForTest; before a root exists this gives an empty list.
     */
    private fun nodes(view: ComposeView) = (view.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty()
    /**
     * Joins every node's text into one string, with empty pieces for nodes without text, so the
     * checks can search for phrases.
     */
    private fun texts(view: ComposeView) = nodes(view).joinToString(" ") { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } ?: "" }

    @Test
    fun aFinishedGameShowsItsProgressAndContinueOpensTheNextSignPost() {
        // Level 1 starts at 0 exp and level 2 at 100: 40 exp fill the level bar to 40/100.
        Level.setLevels(listOf(Level().apply { level = 1 }, Level().apply { level = 2; minExperience = 100 }))
        // The player is stored at level 1 with 40 exp, the values the bar should show.
        PrefsUtils.setInt(1, "pref_user_level")
        PrefsUtils.setInt(40, "pref_user_exp")
        // Frames stay paused for the whole test; stop restores the earlier state.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        // Game id 2 is the game the fragment downloads; commitNow attaches the fragment before the
        // wait.
        val screen = NewGameFragment.newInstance(NewGame().apply { id = 2 }, null, ScreenName("game", "game", null), null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // Waits until the fragment starts DownloadGameIntentService; other started services are
        // taken from the queue and skipped.
        val download: Intent = await {
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedService?.takeIf { it.component?.className == DownloadGameIntentService::class.java.name }
        }
        // Runs the download service's handler on this thread, then waits until the game's page is
        // loaded into the web view.
        Robolectric.buildIntentService(DownloadGameIntentService::class.java, download).create().handleIntent()
        await { shadowOf(screen.binding.webView).lastLoadedUrl }

        // A gameplay that completes the first mission, then its reward is claimed.
        val page = GamePage(screen.binding.webView)
        // Messages follow the order a page sends them: init with its version, ready, a restart, a
        // score, then game over.
        page.send("init", """{"version":"2.5"}""")
        page.send("gameReady")
        screen.viewModel.gameController.restart(screen)
        page.send("updateScore", """{"score":"5"}""")
        page.send("gameOver")
        // After game over, the claim reward dialog must appear in the fragment's child manager; it
        // is dismissed before the overlay is checked.
        screen.viewModel.gameController.getExtraLife(false)
        val claim = await { screen.childFragmentManager.findFragmentByTag(ClaimRewardDialogFragment.TAG) as ClaimRewardDialogFragment? }
        claim.dismissAllowingStateLoss()

        // The dialog shows the level bar with the stored experience (40 of level 1's 100) and the continue button.
        val overlay = screen.binding.compose
        // Gives await's failure message the overlay's visibility and texts.
        describe = { "overlay " + overlay.visibility + ": " + texts(overlay) }
        await { texts(overlay).takeIf { "Check your progress" in it && "40/100" in it && it.contains("Continue", true) } }

        // Continue builds the post-game queue: for a new player the daily gift's sign-post opens first.
        nodes(overlay).first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.equals("Continue", true) } == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The overlay now shows the daily gift's sign-post text, matched without regard to case,
        // and must still be visible.
        await { texts(overlay).takeIf { it.contains("Daily gift unlocked", true) } }
        assertTrue(overlay.visibility == View.VISIBLE)
    }
}

package com.galvibex.android.app.ui.fragment

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.activity.NewGameActivity
import com.galvibex.android.app.ui.bottom_sheet.MissionsBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.DrawsBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.MiningListBottomSheetFragment
import com.galvibex.android.feature.GuestSession
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Home's play page: the right icons and the play bar show what the page loaded and open what they name. */
@RunWith(RobolectricTestRunner::class)
class PlayBarTest {

    private val session = GuestSession()
    private val framesPaused = ShadowChoreographer.isPaused()

    @After
    fun close() = session.close()

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } ?: ""

    /** The clickable node of a Compose view whose (merged) text holds [text]. */
    private fun button(view: ComposeView, text: String): SemanticsNode? =
        (view.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.getAllSemanticsNodes(true)
            ?.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).contains(text) }

    private fun click(view: ComposeView, text: String) =
        (button(view, text) ?: throw AssertionError("no \"$text\" in: " + texts(view))).config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun theRightIconsAndThePlayBarOpenWhatTheyName() {
        // Home's loading views (and the bar's pulse) animate for ever: a running frame clock would never let the looper idle.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        try {
            val home = controller.get()
            fun page() = home.supportFragmentManager.fragments.filterIsInstance<PlayFragment>().singleOrNull()
            settle { page()?.let { button(it.binding.miningPlayButtonComposeView, "Mission 1") } != null }
            val page = page()!!
            val icons = page.binding.rightIconsView

            // The missions bubble opens the missions sheet.
            settle { button(icons, "Missions") != null }
            click(icons, "Missions")
            settle { home.supportFragmentManager.fragments.any { it is MissionsBottomSheetFragment } }
            home.supportFragmentManager.fragments.filterIsInstance<MissionsBottomSheetFragment>().single().dismiss()

            // A new guest has finished no mission: the town is locked and its tap only tells so.
            val bar = page.binding.miningPlayButtonComposeView
            click(bar, "Town")
            settle { texts(bar).contains("Play to unlock") }
            assertTrue(texts(bar).contains("Play to unlock"))
            assertFalse(home.supportFragmentManager.fragments.any { it is MiningListBottomSheetFragment })

            // The draws and tasks open at the first mission (the remote defaults): earn opens the draws.
            click(bar, "Earn")
            settle { home.supportFragmentManager.fragments.any { it is DrawsBottomSheetFragment } }
            home.supportFragmentManager.fragments.filterIsInstance<DrawsBottomSheetFragment>().single().dismiss()

            // Play starts the level's game.
            click(bar, "Mission 1")
            val started = shadowOf(home).nextStartedActivity
            assertEquals(NewGameActivity::class.java.name, started.component!!.className)
            assertEquals("Bubble Pop", started.getParcelableExtra<com.galvibex.android.app.model.NewGame>(NewGameActivity.EXTRA_GAME)!!.name)
        } finally {
            controller.pause().stop().destroy()
            // The frames still asked for run now: Compose's main dispatcher would otherwise wait on them in later tests.
            ShadowChoreographer.setPaused(framesPaused)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun texts(view: ComposeView) = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true).joinToString(" ") { texts(it) }
}

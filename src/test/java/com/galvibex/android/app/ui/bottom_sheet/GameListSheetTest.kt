package com.galvibex.android.app.ui.bottom_sheet

import android.os.Bundle
import android.os.Looper
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.viewModel.GameListViewModel
import com.galvibex.android.feature.GuestSession
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The game list sheet on Home: the list it was opened with. */
@RunWith(RobolectricTestRunner::class)
class GameListSheetTest {

    private val session = GuestSession()
    private val framesPaused = ShadowChoreographer.isPaused()

    @After
    fun close() = session.close()

    @Test
    fun aUsersHighscoresStayListedWhenTheScreenIsRecreated() {
        // Home's loading views animate for ever: a running frame clock would never let the looper idle.
        ShadowChoreographer.setPaused(true)
        var controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        try {
            GameListBottomSheetFragment.show(controller.get(), GameListViewModel.Type.USER_HIGHSCORE, 7)
            fun overviews() = session.backend.receivedMethods().filter { it.startsWith("leaderboards.get") }
            GuestSession.await { overviews().size == 1 }
            // As on a process restore: Home comes back from its saved state with the sheet open, which asks for its first page again.
            val saved = Bundle()
            controller.saveInstanceState(saved).pause().stop().destroy()
            controller = Robolectric.buildActivity(HomeActivity::class.java).setup(saved)
            GuestSession.await { overviews().size == 2 }
            assertEquals(listOf("leaderboards.getGamesOverview", "leaderboards.getGamesOverview"), overviews())
        } finally {
            controller.pause().stop().destroy()
            // The frames still asked for run now: Compose's main dispatcher would otherwise wait on them in later tests.
            ShadowChoreographer.setPaused(framesPaused)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}

/*
 * Tests quests through QuestsViewModel built on a GuestSession's Retrofit. Where the Compose UI is
 * needed, QuestsContent is placed in a ComponentActivity launched by ActivityScenario and driven
 * with the compose rule. The local waitFor joins GuestSession.await with compose idling, so
 * network replies and recomposition both settle. Checks use the UI text, the view model's LiveData
 * and the backend's list of received methods. The last test shows the quests sheet on
 * NewGameActivity and recreates the activity.
 */
package com.galvibex.android.feature.quests

import android.content.ComponentName
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.ui.activity.NewGameActivity
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.quests.client.QuestsApiService
import com.galvibex.android.feature.quests.ui.QuestCardVariant
import com.galvibex.android.feature.quests.ui.QuestsBottomSheetFragment
import com.galvibex.android.feature.quests.ui.QuestsContent
import com.galvibex.android.feature.quests.ui.QuestsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuestsTest {

    /**
     * The empty compose rule launches no activity, so the UI test starts its own and calls
     * setContent on it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var session: GuestSession
    private lateinit var viewModel: QuestsViewModel

    @Before
    fun signIn() {
        // A new guest session per test, closed in close(), so the method lists asserted below only
        // hold this test's calls.
        session = GuestSession()
        viewModel = QuestsViewModel(session.retrofit.create(QuestsApiService::class.java))
    }

    @After
    fun close() = session.close()

    @Test
    fun aJoinedQuestIsPlayedAndThenListedAsJoined() {
        var played: Int? = null
        // Registers ComponentActivity with the shadow package manager so that
        // ActivityScenario.launch can resolve it.
        shadowOf(session.app.packageManager).addActivityIfNotPresent(ComponentName(session.app, ComponentActivity::class.java))
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent {
                // The play callback takes eight arguments; only the first, the quest id, is
                // recorded.
                QuestsContent(viewModel, { questId, _, _, _, _, _, _, _ -> played = questId }, {}, {}, false,
                    QuestCardVariant.DEFAULT, null, null)
            }
        }
        waitFor { shows("Quick quest") }
        compose.onNodeWithText("Quick quest").performClick()
        compose.onNodeWithText("Play").performClick()
        waitFor { played != null }
        // Tapping the card and then Play joins the quest and hands quest 201 to the play callback.
        assertEquals(201, played)

        viewModel.loadQuests()
        waitFor { shows("Try again") }
        // Exactly one join between the two list loads shows that the second load fetched the list
        // again and did not join again.
        assertEquals(listOf("quest.getAll", "quest.join", "quest.getAll"),
            session.backend.receivedMethods().filter { it.startsWith("quest.") })
    }

    @Test
    fun joiningWithoutTheEntryFeeIsRefusedAsNotEnoughAssets() {
        viewModel.loadQuests()
        // No UI is involved here, so the plain GuestSession.await is enough.
        GuestSession.await { viewModel.questSets.value!!.isNotEmpty() }
        // The first quest costs five tickets; a new guest has none.
        viewModel.joinAndPlay(101, null, false, null)
        GuestSession.await { viewModel.joinError.value != null }
        assertEquals(QuestsViewModel.JoinError.NOT_ENOUGH_ASSETS, viewModel.joinError.value)
        // No play event is emitted when the join is refused.
        assertEquals(null, viewModel.playQuestEvent.value)
    }

    @Test
    fun theSheetOpenWhenItsScreenIsRecreatedClosesInsteadOfCrashing() {
        // A NewGame with id 2 and no other arguments is enough to host the sheet.
        val intent = NewGameActivity.intent(session.app, NewGame().apply { id = 2 }, null, null, null)
        val screen = Robolectric.buildActivity(NewGameActivity::class.java, intent).setup()
        try {
            QuestsBottomSheetFragment.show(screen.get().supportFragmentManager)
            // Idling runs the pending fragment transaction so the sheet is really added before the
            // first check.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(screen.get().supportFragmentManager.fragments.any { it is QuestsBottomSheetFragment })
            screen.recreate()
            shadowOf(Looper.getMainLooper()).idle()
            // After recreation the restored sheet must be gone.
            assertTrue(screen.get().supportFragmentManager.fragments.none { it is QuestsBottomSheetFragment })
        } finally {
            // In finally, so the activity is torn down even when an assertion fails.
            screen.pause().stop().destroy()
        }
    }

    /** Waits while replies come in on the network's threads and the screen recomposes. */
    private fun waitFor(condition: () -> Boolean) = GuestSession.await {
        compose.waitForIdle()
        condition()
    }

    /**
     * fetchSemanticsNodes gives an empty list instead of throwing when nothing matches, so it can
     * be polled.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
}

/*
 * Tests the tasks UI. The first test opens TasksBottomSheetFragment on a bare FragmentActivity,
 * taps a code task, types a code and checks it, then checks the text shown and the order of
 * telegram calls the backend received. The second renders a single TaskCard from a test Task and
 * checks its progress text. Every wait goes through GuestSession.await with a semantics-tree
 * query.
 */
package com.galvibex.android.feature.tasks

import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.compose.view.tasks.TaskCard
import com.galvibex.android.app.model.telegram.Task
import com.galvibex.android.app.model.telegram.TaskProgress
import com.galvibex.android.app.model.telegram.TypeParameters
import com.galvibex.android.app.ui.bottom_sheet.TasksBottomSheetFragment
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The tasks sheet: a code task opened, its code entered and checked; a currency task's card. */
@RunWith(RobolectricTestRunner::class)
class TasksScreenTest {

    /**
     * The empty rule attaches to whichever activity the test sets up.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val session = GuestSession()

    @After
    fun close() = session.close()

    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Takes the first clickable node whose own text or any descendant's text matches, so a card
     * whose label sits in a child can be tapped; OnClick is called through semantics.
     */
    private fun tap(text: String) = compose.onAllNodes(hasClickAction() and (hasText(text) or hasAnyDescendant(hasText(text))))[0]
        .performSemanticsAction(SemanticsActions.OnClick)

    @Test
    fun aCodeTaskIsCheckedWithTheCodeTyped() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The sheet loads its tasks from the session's backend.
        TasksBottomSheetFragment.show(activity)
        GuestSession.await { shows("Enter the secret code") }
        tap("Enter the secret code")
        GuestSession.await { shows("CHECK") }
        // Types into the first text field on screen.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("arcade")
        tap("CHECK")
        GuestSession.await { shows("Code accepted") }
        // The list is fetched again after the accepted code.
        assertEquals(listOf("telegram.getAllTasks", "telegram.checkTask.code", "telegram.getAllTasks"),
            session.backend.receivedMethods().filter { it.startsWith("telegram.") })
    }

    @Test
    fun aCurrencyTaskOfThousandsOfTokensShowsItsProgressAndCheck() {
        // 3_000_000_000 micro-tokens is 3,000 tokens needed, and progress is the same amount.
        val task = Task.testInstance.apply {
            type = Task.TYPE_GAMEE_COLLECT_CURRENCY
            typeParameters = TypeParameters.testInstance.apply { amountMicroToken = 3_000_000_000L }
            progress = TaskProgress.testInstance.apply { amountMicroToken = 3_000_000_000L }
        }
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .setContent { TaskCard(task = task, onClick = {}, claimed = false) }
        // Equal progress and target read 100%.
        GuestSession.await { shows("100%") }
        assertTrue(shows("100%") && compose.onAllNodes(hasText("Check", ignoreCase = true)).fetchSemanticsNodes().isNotEmpty())
    }
}

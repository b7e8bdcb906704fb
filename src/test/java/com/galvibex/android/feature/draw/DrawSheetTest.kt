/*
 * Opens DrawBottomSheetFragment for the first loaded draw in a Robolectric activity, with tickets
 * credited on the stub and the same balance stored in PrefsUtils. One test presses ENTER through
 * its semantics click, waits for ADD MORE and checks that the balance dropped and that "Entered"
 * shows. The other long-presses ENTER, waits for the tooltip text and checks from the stub's
 * received methods that no draw.enter call went out.
 */
package com.galvibex.android.feature.draw

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.ui.bottom_sheet.DrawBottomSheetFragment
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.viewModel.DrawsViewModel
import com.galvibex.android.feature.SignedInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The draw sheet: a ticket bought with the enter button shows in the draw as the user's entry. */
@RunWith(RobolectricTestRunner::class)
class DrawSheetTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = SignedInBackend()

    @After
    fun stop() = server.stop()

    /**
     * Polls without asserting; the text must match whole.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aTicketBoughtShowsInTheDraw() {
        server.credit("TICKET", 30)
        // The balance as the app keeps it for the sheet's enter button.
        PrefsUtils.setLong("pref_user_currency_TICKET", 30_000_000L)
        val draws = DrawsViewModel()
        draws.loadDraws(object : DrawsViewModel.Callback {
            override fun loaded() = Unit
        })
        // The sheet is shown only after the draws have arrived, so first() has a draw.
        server.awaitMain { draws.draws.isNotEmpty() }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        DrawBottomSheetFragment.show(draws.draws.first(), activity)
        server.awaitMain { shows("ENTER") }

        // Clicks through the node's OnClick semantics action rather than a touch gesture.
        compose.onAllNodes(hasClickAction() and hasText("ENTER"))[0]
            .performSemanticsAction(SemanticsActions.OnClick)
        // "ADD MORE" appearing marks the entry as done.
        server.awaitMain { shows("ADD MORE") }

        // One press takes 10 tickets: 30 - 10 = 20.
        assertEquals(20L, server.balance("TICKET"))
        assertEquals(true, shows("Entered"))
    }

    @Test
    fun aLongPressOnEnterShowsTheTooltipAndEntersNothing() {
        server.credit("TICKET", 30)
        // Seeds the same stored balance as the first test, so both tests start from an equal
        // state.
        PrefsUtils.setLong("pref_user_currency_TICKET", 30_000_000L)
        val draws = DrawsViewModel()
        draws.loadDraws(object : DrawsViewModel.Callback {
            override fun loaded() = Unit
        })
        server.awaitMain { draws.draws.isNotEmpty() }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        DrawBottomSheetFragment.show(draws.draws.first(), activity)
        server.awaitMain { shows("ENTER") }

        // A long press uses real touch input, unlike the semantics click in the first test.
        compose.onAllNodes(hasClickAction() and hasText("ENTER"))[0].performTouchInput { longClick() }
        server.awaitMain { shows("You dont have enough") }

        assertEquals(true, shows("You dont have enough"))
        // receivedMethods() lists the methods the stub was called with, so this proves the entry
        // was never sent.
        assertEquals(false, "draw.enter" in server.backend.receivedMethods())
        assertEquals(30L, server.balance("TICKET"))
    }
}

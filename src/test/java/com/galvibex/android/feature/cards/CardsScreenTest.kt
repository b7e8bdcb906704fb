/*
 * Runs the pack claiming screen and then the album screen in one launched ComponentActivity. A
 * Compose state flag switches the content from CardPackClaimingScreen to CardsScreen once the
 * close callback fires. The claiming dialog fragment is not shown: only its openPack is used, with
 * its service set to the stub. waitFor advances the Compose test clock while polling, so timed
 * animations move forward while network replies arrive.
 */
package com.galvibex.android.feature.cards

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import backend.stub.ProgressWallet
import com.galvibex.android.app.di.CardsConfigImpl
import com.galvibex.android.core.model.Token
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.feature.SignedInBackend
import com.galvibex.android.feature.cards.ui.CardPackClaimingDialogFragment
import com.galvibex.android.feature.cards.ui.CardPackClaimingScreen
import com.galvibex.android.feature.cards.ui.CardsScreen
import com.galvibex.android.feature.cards.ui.CardsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CardsScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = SignedInBackend()

    @After
    fun stop() = server.stop()

    @Test
    fun aPackOpenedOnTheClaimingScreenIsTurnedOverAndItsCardsAreInTheAlbum() {
        server.credit("PACK", 1)
        val app = RuntimeEnvironment.getApplication()
        // Registers ComponentActivity with Robolectric's package manager so ActivityScenario can
        // launch it.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        // The claiming dialog opens the pack; the album screen runs on the cards view model.
        val dialog = CardPackClaimingDialogFragment().apply { batchApiService = server.service }
        val model = CardsViewModel(server.service, CardsConfigImpl())
        val pack = VirtualToken(Token(ProgressWallet.CARD_PACK_ID, "Card pack", "PACK", ""), ProgressWallet.MICRO)
        // The flag is read inside setContent, so setting it recomposes the content into the album
        // screen.
        val closed = mutableStateOf(false)
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent {
                if (!closed.value) {
                    // Closing sets the flag, and opening a pack goes through the dialog's openPack
                    // with the id and reveal callback.
                    CardPackClaimingScreen(pack, null, { closed.value = true }, { id, reveal -> dialog.openPack(id, reveal) }, background = null)
                } else {
                    CardsScreen(model, true, null)
                }
            }
        }

        // "Close" appears once the pack has been opened, and by then the single credited pack is
        // spent.
        waitFor { shows("Close") }
        assertEquals(0L, server.balance("PACK"))
        // The revealed cards lie face down until tapped.
        compose.onAllNodes(hasClickAction())[0].performClick()
        waitFor { shows("Cap") }

        // Close flips the flag, which swaps in CardsScreen.
        compose.onNodeWithText("Close").performClick()
        waitFor { shows("Album") }
        // The album tab must be chosen before the cards are listed.
        compose.onNodeWithText("Album").performClick()
        // The album counts the pack's three cards (no duplicates) and lists them, the first in view.
        waitFor { shows("0/3") && shows("Cap") }
    }

    /**
     * Fetches the nodes without asserting, so it can be polled; the text must match whole.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** Replies come in on the network's threads; the screen's own delays run on the test clock. */
    private fun waitFor(condition: () -> Boolean) {
        // Each poll moves the Compose clock forward by 100 ms before checking.
        server.awaitMain {
            compose.mainClock.advanceTimeBy(100)
            condition()
        }
        // Checks the condition again after the wait, so the test fails if the wait ended without
        // it holding.
        assertTrue(condition())
    }
}

/*
 * Opens card packs on the stub backend, loads the inventory through CardsViewModel and shows the
 * first burnable card in its detail bottom sheet inside a Robolectric activity. Compose semantics
 * scroll to the sheet's Burn button and click it. The sheet's CardClickCallback wraps the same
 * view model, so the burn goes through the shared stub service. The test then checks the ticket
 * balance and reloads the inventory to count what is left.
 */
package com.galvibex.android.feature.cards

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.fragment.app.FragmentActivity
import backend.stub.ProgressWallet
import com.galvibex.android.app.di.CardsConfigImpl
import com.galvibex.android.feature.SignedInBackend
import com.galvibex.android.feature.cards.client.AvatarOpenPackRpcRequest
import com.galvibex.android.feature.cards.ui.AvatarCardDetailBottomSheetFragment
import com.galvibex.android.feature.cards.ui.AvatarCardDetailMode
import com.galvibex.android.feature.cards.ui.CardClickCallback
import com.galvibex.android.feature.cards.ui.CardsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An owned duplicate opened in the card's detail sheet is burned there for its burn value. */
@RunWith(RobolectricTestRunner::class)
class CardDetailBurnTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = SignedInBackend()
    /**
     * The view model and the test share the stub's service, so the test's direct sends and the
     * model's loads reach the same user.
     */
    private val model = CardsViewModel(server.service, CardsConfigImpl())

    @After
    fun stop() = server.stop()

    /**
     * Fetches the nodes without asserting, so it can be polled inside awaitMain; hasText here
     * matches the whole text, not a substring.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aDuplicateBurnedInItsDetailSheetLeavesTheInventoryForTickets() {
        // Three packs of three deal the album's eight parts and the first one again.
        server.credit("PACK", 3)
        // Each open request carries its own id string, from OPEN_0 to OPEN_2.
        repeat(3) { server.send(AvatarOpenPackRpcRequest(AvatarOpenPackRpcRequest.Params(ProgressWallet.CARD_PACK_ID), "OPEN_$it")) }
        model.loadInventory()
        server.awaitMain { model.inventory.value != null }
        // The first card that canBurn() accepts is the dealt duplicate.
        val duplicate = model.inventory.value!!.first { it.canBurn() }
        // The balance is taken before the burn, so the check below is relative to it.
        val tickets = server.balance("TICKET")

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AvatarCardDetailBottomSheetFragment.show(activity, duplicate, AvatarCardDetailMode.DEFAULT, false, CardClickCallback(model, null))
        server.awaitMain { shows(duplicate.name!!) }
        // The burn button is the last item of the sheet's list.
        compose.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText("Burn"))
        compose.onAllNodes(hasClickAction() and hasText("Burn"))[0].performSemanticsAction(SemanticsActions.OnClick)
        // Waiting for the balance shows the burn reached the backend. Idling the main looper then
        // lets the UI work posted from the reply finish before the assertions run.
        server.awaitMain { server.balance("TICKET") > tickets }
        shadowOf(Looper.getMainLooper()).idle()

        // The burned duplicate pays 2 tickets.
        assertEquals(tickets + 2, server.balance("TICKET"))
        // Both the flag and the inventory value are reset before reloading; with the value null,
        // the wait below can only end on the new list.
        model.isInitialLoadStarted = false
        model.inventory.value = null
        model.loadInventory()
        server.awaitMain { model.inventory.value != null }
        // Nine dealt cards minus the one burned leave 8.
        assertEquals(8, model.inventory.value!!.size)
    }
}

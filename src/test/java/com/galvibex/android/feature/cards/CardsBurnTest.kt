/*
 * Checks burning of duplicate cards through CardsViewModel against the stub backend. Three opened
 * packs deal nine cards, one of them a duplicate. burnAllDuplicates reports its result through a
 * BurnCallback, and the inventory() helper reloads the cards from the server to count what is
 * left. The second test checks that the card removed by the burn is then refused by activatePart.
 */
package com.galvibex.android.feature.cards

import backend.stub.ProgressWallet
import com.galvibex.android.app.di.CardsConfigImpl
import com.galvibex.android.feature.SignedInBackend
import com.galvibex.android.feature.cards.client.AvatarOpenPackRpcRequest
import com.galvibex.android.feature.cards.ui.CardsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardsBurnTest {

    private val server = SignedInBackend()
    private val model = CardsViewModel(server.service, CardsConfigImpl())

    @After
    fun stop() = server.stop()

    /**
     * Reloads the inventory from the server and returns the card ids. It clears the flag and the
     * value first, so the wait ends on fresh data rather than the list already held.
     */
    private fun inventory(): List<Int> {
        model.isInitialLoadStarted = false
        model.inventory.value = null
        model.loadInventory()
        server.awaitMain { model.inventory.value != null }
        return model.inventory.value!!.map { it.id }
    }

    @Test
    fun burningAllDuplicatesKeepsOneOfEachPartAndPaysTheirBurnValue() {
        // Three packs of three deal the album's eight parts and the first one again.
        server.credit("PACK", 3)
        repeat(3) { server.send(AvatarOpenPackRpcRequest(AvatarOpenPackRpcRequest.Params(ProgressWallet.CARD_PACK_ID), "OPEN_$it")) }
        // Three packs of three cards give 9.
        assertEquals(9, inventory().size)

        var result: String? = null
        // The callback records which branch ran as a string, so both the wait and the assertion
        // can tell success from failure.
        model.burnAllDuplicates(object : CardsViewModel.BurnCallback {
            override fun onBurnSuccess() { result = "burned" }
            override fun onBurnError() { result = "failed" }
        })
        server.awaitMain { result != null }

        assertEquals("burned", result)
        // One duplicate is burned: 9 - 1 = 8.
        assertEquals(8, inventory().size)
        // Only packs were credited, so the 2 tickets here are the burn value of the single
        // duplicate.
        assertEquals(2L, server.balance("TICKET"))
    }

    @Test
    fun aBurnedCardCanNoLongerBeActivated() {
        server.credit("PACK", 3)
        repeat(3) { server.send(AvatarOpenPackRpcRequest(AvatarOpenPackRpcRequest.Params(ProgressWallet.CARD_PACK_ID), "OPEN_$it")) }
        // Called only to fill model.inventory; its returned ids are not needed.
        inventory()
        // A snapshot taken before the burn, so the burned card can still be found after the
        // reload.
        val held = model.inventory.value!!
        var burned = false
        model.burnAllDuplicates(object : CardsViewModel.BurnCallback {
            override fun onBurnSuccess() { burned = true }
            override fun onBurnError() = Unit
        })
        server.awaitMain { burned }
        val left = inventory()

        var result: String? = null
        // The card whose id is missing from the reloaded inventory is the one that was burned.
        model.activatePart(held.first { it.id !in left }, object : CardsViewModel.ActivateCallback {
            override fun onActivateSuccess() { result = "activated" }
            override fun onActivateError() { result = "failed" }
        })
        server.awaitMain { result != null }
        assertEquals("failed", result)
    }
}

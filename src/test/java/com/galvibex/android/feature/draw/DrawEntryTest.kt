/*
 * Enters the first loaded draw through DrawViewModel against the stub backend. DrawsViewModel
 * loads the draws, and openDraw() sets the first one on the model. enter() sends an
 * EnterDrawRpcRequest through makeApiCalls and waits for the callback's next loaded(). The tests
 * check the user's input in the draw and the ticket balance, both when the entry is covered by
 * tickets and when it is not.
 */
package com.galvibex.android.feature.draw

import com.galvibex.android.app.client.rpc.request.EnterDrawRpcRequest
import com.galvibex.android.app.viewModel.DrawViewModel
import com.galvibex.android.app.viewModel.DrawsViewModel
import com.galvibex.android.feature.SignedInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrawEntryTest {

    private val server = SignedInBackend()
    /**
     * Counts loaded() calls, so enter() can wait for the load that follows its own request.
     */
    private var loads = 0
    private val draws = DrawsViewModel()
    private val model = DrawViewModel().apply {
        callback = object : DrawViewModel.Callback {
            override fun loaded() { loads++ }
        }
    }

    @After
    fun stop() = server.stop()

    private fun openDraw() {
        draws.loadDraws(object : DrawsViewModel.Callback {
            override fun loaded() = Unit
        })
        server.awaitMain { draws.draws.isNotEmpty() }
        model.draw = draws.draws.first()
    }

    private fun enter(tickets: Long) {
        // The count is taken before the call, so the wait ends on a new load, not an earlier one.
        val before = loads
        // Whole tickets become micro tokens, so 20 becomes 20_000_000.
        model.makeApiCalls(arrayListOf(EnterDrawRpcRequest(model.currentDraw().id, tickets * 1_000_000L)))
        server.awaitMain { loads > before }
    }

    @Test
    fun ticketsPutIntoTheDrawAreTakenAndCountedAsTheUsersInput() {
        server.credit("TICKET", 30)
        openDraw()
        enter(20)
        assertEquals(20_000_000L, model.currentDraw().myInputVirtualToken.amountMicroToken)
        // 30 credited minus 20 entered leaves 10.
        assertEquals(10L, server.balance("TICKET"))
    }

    @Test
    fun anEntryTheTicketsDoNotCoverChangesNothing() {
        server.credit("TICKET", 5)
        openDraw()
        val shown = model.currentDraw()
        enter(20)
        // With only 5 tickets the entry of 20 leaves both the draw and the balance unchanged.
        assertEquals(shown, model.currentDraw())
        assertEquals(5L, server.balance("TICKET"))
    }
}

/*
 * Drives SeasonProgressViewModel without its sheet: open() sends the same batched list request and
 * callback the sheet uses, then waits until the model has a selected progress. Tests then claim a
 * milestone and compare the model's claim result with the ticket balance the backend holds for
 * user 1. A reached milestone credits tickets and an unreached one leaves both the result and the
 * balance empty.
 */
package com.galvibex.android.feature.seasonprogress

import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.RewardedProgressGetAllRpcRequest
import com.galvibex.android.app.viewModel.SeasonProgressViewModel
import com.galvibex.android.app.viewModel.SeasonRewardedProgressListCallback
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Season progress through the app's SeasonProgressViewModel, as its sheet loads and claims. */
@RunWith(RobolectricTestRunner::class)
class SeasonProgressTest {

    /**
     * Created with the test instance, so each test gets its own session and guest, closed in
     * close().
     */
    private val session = GuestSession()
    private val model = SeasonProgressViewModel()

    @After
    fun close() = session.close()

    /** The season list as the sheet asks for it when opened without an id. */
    private fun open() {
        // A batch of one request; SeasonRewardedProgressListCallback puts the reply into the
        // model.
        ApiManager.makeApiCall(
            model.api().batchDifferentRequest(arrayListOf<Any>(RewardedProgressGetAllRpcRequest(Pagination(10, 0)))),
            SeasonRewardedProgressListCallback(model),
        )
        GuestSession.await { model.selectedProgress.value != null }
    }

    /**
     * Reads user 1's assets from the backend's JSON, finds the TICKET entry and returns its
     * micro-token amount, or 0 when there is none.
     */
    private fun tickets(): Long = session.backend.user(1).getAsJsonArray("assets")
        .map { it.asJsonObject }.firstOrNull { it["currency"].asJsonObject["ticker"].asString == "TICKET" }
        ?.get("amountMicroToken")?.asLong ?: 0L

    @Test
    fun aReachedLevelIsClaimedAndItsTicketsCredited() {
        open()
        // The first milestone is the reached one.
        model.claimReward(model.selectedProgress.value!!.milestones[0].id, false, null)
        GuestSession.await { model.claimResult.value != null }
        // 10_000_000 micro-tokens is 10 tickets, shown in the reply and credited on the backend
        // alike.
        assertEquals(10_000_000L, model.claimResult.value!!.virtualTokens[0].amountMicroToken)
        assertEquals(10_000_000L, tickets())
    }

    @Test
    fun aLevelNotYetReachedGivesNothing() {
        open()
        model.claimReward(model.selectedProgress.value!!.milestones.last().id, false, null)
        // claimResult stays null here, so the wait is on the backend having received the claim and
        // on loading having ended.
        GuestSession.await { "rewardedProgress.claim" in session.backend.receivedMethods() && model.loading.value == false }
        assertEquals(false, model.loading.value)
        assertNull(model.claimResult.value)
        assertEquals(0L, tickets())
    }
}

/*
 * Runs ClaimingViewModel against the stub backend. A referral activity with a ticket reward is
 * added straight to the stub user's data. It is fetched with fetchAll and claimed with
 * claimActivity, and the test checks the reward, the balance and that the claimable list is empty
 * afterwards. The second test points the backend property at an address with no listener and
 * expects loading to end as false.
 */
package com.galvibex.android.feature.claiming

import android.os.Looper
import backend.stub.ClaimingMethods
import backend.stub.UserAssets
import com.galvibex.android.app.common.Endpoints
import com.galvibex.android.app.viewModel.ClaimingViewModel
import com.galvibex.android.feature.SignedInBackend
import com.google.gson.JsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The claiming sheet's view model: the user's unclaimed activities listed, one claimed; a failed fetch ends the loading. */
@RunWith(RobolectricTestRunner::class)
class ClaimingTest {

    private val server = SignedInBackend()
    /**
     * Built without a service; the second test redirects it by changing
     * Endpoints.BACKEND_PROPERTY.
     */
    private val model = ClaimingViewModel()

    @After
    fun stop() = server.stop()

    @Test
    fun aReferralRewardIsClaimedOnceAndCredited() {
        // The reward is 5_000_000 micro tokens, which is 5 whole tickets.
        val tickets = JsonArray().apply { add(UserAssets.token("TICKET", 5_000_000L)) }
        ClaimingMethods.addActivity(server.backend.user(server.userId), "REFERRAL", null, tickets)
        model.fetchAll()
        server.awaitMain { model.claimableActivities.isNotEmpty() }

        // The wait above ensures first() has an activity to claim.
        model.claimActivity(model.claimableActivities.first())
        server.awaitMain { model.claimedRewardLiveData.value != null }

        // The reward is reported in micro tokens, while the balance check reads whole tickets.
        assertEquals(5_000_000L, model.claimedRewardLiveData.value!!.virtualToken!![0].amountMicroToken)
        assertEquals(5L, server.balance("TICKET"))
        // A claimed activity leaves the claimable list.
        assertEquals(0, model.claimableActivities.size)
    }

    @Test
    fun aFetchThatCannotReachTheServerEndsTheLoading() {
        // Nothing listens on port 1, so the batch fails as it does without a network.
        System.setProperty(Endpoints.BACKEND_PROPERTY, "http://127.0.0.1:1/")
        try {
            model.fetchAll()
            // Idling the main looper starts any work fetchAll posted there before the wait begins.
            shadowOf(Looper.getMainLooper()).idle()
            server.awaitMain { model.loading.value == false }
        } finally {
            // Set back in finally, so later requests in the test class reach the stub again even
            // if the wait fails.
            System.setProperty(Endpoints.BACKEND_PROPERTY, server.backend.url())
        }
        assertEquals(false, model.loading.value)
    }
}

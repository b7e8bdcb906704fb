/*
 * Runs the streak sheet's Compose content in a launched activity for a guest session, using a
 * BatchApiService built from the session's Retrofit. Setup waits for the Claim button. One test
 * claims and checks the toast and the guest's stored ticket amount. The other makes the stub fail
 * the next dailyCheckin.getInformation call and checks that the network-error toast appears and
 * the Claim button stays. The session is closed after each test.
 */
package com.galvibex.android.feature.daily_checkin

import android.content.ComponentName
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.test.core.app.ActivityScenario
import com.galvibex.android.app.ui.bottom_sheet.StreakSheetContent
import com.galvibex.android.core.network.rpc.BatchApiService
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DailyCheckinTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var session: GuestSession

    @Before
    fun openTheSheet() {
        session = GuestSession()
        // Registers ComponentActivity so ActivityScenario can launch it under Robolectric.
        shadowOf(session.app.packageManager).addActivityIfNotPresent(ComponentName(session.app, ComponentActivity::class.java))
        // The sheet's own content, given the signed-in service.
        val service = session.retrofit.create(BatchApiService::class.java)
        ActivityScenario.launch(ComponentActivity::class.java).onActivity { it.setContent { StreakSheetContent(service) } }
        waitFor { shows("Claim") }
    }

    @After
    fun close() = session.close()

    @Test
    fun claimingTodaysRewardTellsWhatWasGotAndShowsTheNextClaim() {
        compose.onNodeWithText("Claim").performClick()
        waitFor { shows("Next reward in") }
        // The toast is read after the wait, since it is shown once the claim's reply is handled.
        assertEquals("You got 10 Tickets", ShadowToast.getTextOfLatestToast())
        // The guest is user 1 in the stub, and the first entry of its assets is taken as the
        // ticket balance.
        val tickets = session.backend.user(1).getAsJsonArray("assets")[0].asJsonObject
        // 10 tickets are stored as 10_000_000 micro tokens.
        assertEquals(10_000_000L, tickets["amountMicroToken"].asLong)
    }

    @Test
    fun aFailedReplyShowsTheNetworkErrorAndKeepsTheClaim() {
        // -32603 is the JSON-RPC internal error code; only the next call to that method fails.
        session.backend.failNext("dailyCheckin.getInformation", -32603)
        compose.onNodeWithText("Claim").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(session.app.getString(com.galvibex.android.app.R.string.msg_network_error), ShadowToast.getTextOfLatestToast())
        // After the failure the Claim button is still there to try again.
        assertTrue(shows("Claim"))
    }

    /**
     * Lets Compose go idle before each check, so recompositions from replies are visible when the
     * condition runs.
     */
    private fun waitFor(condition: () -> Boolean) = GuestSession.await {
        compose.waitForIdle()
        condition()
    }

    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
}

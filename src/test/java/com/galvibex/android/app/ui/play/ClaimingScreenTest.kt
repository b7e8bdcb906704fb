package com.galvibex.android.app.ui.play

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.stub.ClaimingMethods
import backend.stub.ProgressWallet
import backend.stub.UserAssets
import com.galvibex.android.app.R
import com.galvibex.android.app.client.rpc.request.BuyRaffleStampUsingTicketsRpcRequest
import com.galvibex.android.app.ui.activity.ClaimingActivity
import com.galvibex.android.app.ui.bottom_sheet.ClaimingBottomSheetFragment
import com.galvibex.android.feature.SignedInBackend
import com.google.gson.JsonArray
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The claiming screen: opened by its start(), it holds the claiming list, whose raffle row claims the reward. */
@RunWith(RobolectricTestRunner::class)
class ClaimingScreenTest {

    private val server = SignedInBackend()

    @After
    fun stop() = server.stop()

    @Test
    fun theScreenListsAnEndedRaffleAndClaimsIt() {
        server.credit("TICKET", 5)
        // The request list is built as ArrayList<Any> and cast because batchDifferentRequest takes
        // the base request type; erasure makes the cast unchecked, and at runtime it is the same
        // list.
        @Suppress("UNCHECKED_CAST")
        val buy = arrayListOf<Any>(BuyRaffleStampUsingTicketsRpcRequest(1)) as ArrayList<com.galvibex.android.core.network.rpc.BaseJsonRpcRequest>
        // blockingFirst waits for the batch reply, so the stamp exists before the clock is moved.
        server.service.batchDifferentRequest(buy).blockingFirst()
        ProgressWallet.advanceClock(Duration.ofDays(4))

        val app = RuntimeEnvironment.getApplication()
        ClaimingActivity.start(app)
        // Under Robolectric, start() only records the intent, so building the activity from it
        // gives the screen exactly the extras start() set.
        val intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(ClaimingActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            fun list() = (activity.supportFragmentManager.findFragmentByTag("ClaimingFragment") as? ClaimingBottomSheetFragment)
            server.awaitMain { list()?.view != null && list()!!.binding.claimingView.isAnythingToClaim }
            val rows = list()!!.binding.claimingView.findViewById<RecyclerView>(R.id.recyclerView)!!
            // An exact width with an unspecified height lets the RecyclerView create and lay out
            // its rows, so getChildAt(0) is the first row.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            rows.layout(0, 0, 1080, rows.measuredHeight)
            rows.getChildAt(0).findViewById<View>(R.id.buttonView)!!.performClick()

            server.awaitMain { server.balance("TICKET") == 500L }
            assertEquals(500L, server.balance("TICKET"))
        } finally {
            controller.pause().stop().destroy()
            // Draining the looper runs any work posted during teardown before the @After stops the
            // server.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aReferralRewardIsClaimedOnTheScreen() {
        val tickets = JsonArray().apply { add(UserAssets.token("TICKET", 5_000_000L)) }
        ClaimingMethods.addActivity(server.backend.user(server.userId), "REFERRAL", null, tickets)

        val controller = Robolectric.buildActivity(ClaimingActivity::class.java).setup()
        try {
            val activity = controller.get()
            fun list() = (activity.supportFragmentManager.findFragmentByTag("ClaimingFragment") as? ClaimingBottomSheetFragment)
            server.awaitMain { list()?.view != null && list()!!.binding.claimingView.isAnythingToClaim }
            // The claimed reward comes back to the screen's observer, which clears it once handled.
            val rewards = ArrayList<Any?>()
            // observeForever hands over any value that is already set at once, so rewards[0] is
            // the click's reward only while nothing was set before the click.
            list()!!.viewModel.claimedRewardLiveData.observeForever { rewards.add(it) }
            val rows = list()!!.binding.claimingView.findViewById<RecyclerView>(R.id.recyclerView)!!
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            rows.layout(0, 0, 1080, rows.measuredHeight)
            rows.getChildAt(0).findViewById<View>(R.id.buttonView)!!.performClick()

            server.awaitMain { rewards.size >= 2 }
            assertNotNull(rewards[0])
            assertEquals(null, rewards[1])
            // The seeded token holds 5_000_000, and the server balance after claiming reads 5.
            assertEquals(5L, server.balance("TICKET"))
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}

package com.galvibex.android.app.ui.bottom_sheet

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.stub.ProgressWallet
import com.galvibex.android.app.R
import com.galvibex.android.app.client.rpc.request.BuyRaffleStampUsingTicketsRpcRequest
import com.galvibex.android.app.ui.fragment.ClaimRaffleFragment
import com.galvibex.android.feature.SignedInBackend
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The claiming sheet: an ended raffle the user holds a stamp in is listed; its row opens the result, which claims the reward. */
@RunWith(RobolectricTestRunner::class)
class ClaimingSheetTest {

    private val server = SignedInBackend()

    @After
    fun stop() {
        ProgressWallet.resetClock()
        server.stop()
    }

    @Test
    fun anEndedRafflesRewardIsClaimedFromItsRow() {
        stampAnEndedRaffle()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        try {
            claimFromTheSheet(controller.get())
        } finally {
            // The result screen's rolling number and the sheet's views go with the activity.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theRaffleResultStaysOpenWhenTheScreenIsRecreated() {
        stampAnEndedRaffle()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        try {
            claimFromTheSheet(controller.get())
            // As on a rotation: the system recreates the screen with the result still shown.
            controller.recreate()
            shadowOf(Looper.getMainLooper()).idle()
            val result = controller.get().supportFragmentManager.fragments.filterIsInstance<ClaimRaffleFragment>().single()
            assertNotNull(result.view)
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The stand-in's raffle (1) takes 5 tickets a stamp; its first stamp wins 500 tickets once the raffle ends. */
    private fun stampAnEndedRaffle() {
        server.credit("TICKET", 5)
        // The app's request, sent in the batch as the app sends it (the batch only serialises it).
        @Suppress("UNCHECKED_CAST")
        val buy = arrayListOf<Any>(BuyRaffleStampUsingTicketsRpcRequest(1)) as ArrayList<com.galvibex.android.core.network.rpc.BaseJsonRpcRequest>
        server.service.batchDifferentRequest(buy).blockingFirst()
        ProgressWallet.advanceClock(Duration.ofDays(4))
    }

    private fun claimFromTheSheet(activity: FragmentActivity) {
        ClaimingBottomSheetFragment.show(activity, object : BaseBottomSheetDialogFragment.DismissCallback {
            override fun dismissed() = Unit
        })
        fun sheet() = activity.supportFragmentManager.fragments.filterIsInstance<ClaimingBottomSheetFragment>().singleOrNull()
        server.awaitMain {
            shadowOf(Looper.getMainLooper()).idle()
            sheet()?.view != null && sheet()!!.binding.claimingView.isAnythingToClaim
        }
        val rows = sheet()!!.binding.claimingView.findViewById<RecyclerView>(R.id.recyclerView)!!
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        rows.getChildAt(0).findViewById<View>(R.id.buttonView)!!.performClick()

        server.awaitMain {
            shadowOf(Looper.getMainLooper()).idle()
            server.balance("TICKET") == 500L
        }
        assertEquals(500L, server.balance("TICKET"))
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<ClaimRaffleFragment>().size)
        assertEquals(false, sheet()!!.binding.claimingView.isAnythingToClaim)
    }
}

/*
 * Seeds a GuestSession backend with three players' names and ticket balances, then asks for the
 * daily tickets leaderboard through ApiManager and the app's Retrofit service. The reply is
 * checked both as data and as rows bound by PrizeLeaderboardRecyclerAdapter. Rows are inflated and
 * bound by hand, with no RecyclerView, so their texts can be read straight away. Two claim
 * requests follow: the first pays the logged-in player's prize into their MONEY balance, and the
 * second returns an error and pays nothing.
 */
package com.galvibex.android.app.leaderboard

import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import backend.stub.ProgressWallet
import backend.stub.UserAssets
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.PrizeLeaderboardRecyclerAdapter
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.DailyTicketsLeaderboardClaimRpcRequest
import com.galvibex.android.app.client.rpc.request.DailyTicketsLeaderboardRpcRequest
import com.galvibex.android.app.client.rpc.response.DailyTicketsLeaderboardRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.TicketsLeaderboardUser
import com.galvibex.android.app.client.ApiNewService
import com.galvibex.android.core.network.rpc.request.RegisterAnonymousUserRpcRequest
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The daily tickets leaderboard: players ranked by today's tickets in the prize rows; the top places' cash is claimed once. */
@RunWith(RobolectricTestRunner::class)
class DailyTicketsLeaderboardTest {

    private val session = GuestSession()

    @After
    fun close() = session.close()

    /**
     * Sends one request as a one-item batch and blocks until onNext stores the reply. The reply
     * holds one raw entry per request, so callers read index 0.
     */
    private fun call(request: Any): ArrayList<Any> {
        var reply: ArrayList<Any>? = null
        ApiManager.makeApiCall(session.retrofit.create(ApiNewService::class.java).batchDifferentRequest(arrayListOf(request)),
            object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                override fun onNext(response: ArrayList<Any>) { reply = response }
            })
        GuestSession.await { reply != null }
        return reply!!
    }

    private fun player(id: Int, first: String, last: String, tickets: Long) {
        val user = session.backend.user(id)
        user.getAsJsonObject("personal").apply { addProperty("firstname", first); addProperty("lastname", last) }
        // Balances are kept in micro units, so 120 tickets are stored as 120 times
        // ProgressWallet.MICRO.
        UserAssets.add(user, UserAssets.TICKET, tickets * ProgressWallet.MICRO)
    }

    @Test
    fun playersAreRankedByTicketsWithTheirPrizesAndMyPlaceIsClaimedOnce() {
        call(RegisterAnonymousUserRpcRequest(""))
        call(RegisterAnonymousUserRpcRequest(""))
        player(1, "Ann", "Lee", 120)
        player(2, "Bea", "Kim", 250)
        player(3, "Cy", "Ode", 40)
        // Id 1 is the 120-ticket player, who ranks second behind 250 and ahead of 40. So row 2
        // carries the "(You)" suffix and the bold name.
        Profile.loggedInUser = Profile().apply { id = 1 }

        val board = ApiHelper.getResponse(call(DailyTicketsLeaderboardRpcRequest())[0], DailyTicketsLeaderboardRpcResponse::class.java).result!!
        assertTrue(board.claimAvailable)
        val adapter = PrizeLeaderboardRecyclerAdapter(session.app)
        adapter.setItems(ArrayList<TicketsLeaderboardUser?>(board.top3Players))
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(FrameLayout(session.app), 0).also { adapter.onBindViewHolder(it, position) }.itemView
        }
        fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

        assertEquals(listOf("01", "02", "03"), rows.map { it.text(R.id.rank) })
        // Each name is the first name plus the last name's initial and a dot.
        assertEquals(listOf("Bea K.", "Ann L. (You)", "Cy O."), rows.map { it.text(R.id.name) })
        assertEquals(Typeface.DEFAULT_BOLD, rows[1].findViewById<TextView>(R.id.name)!!.typeface)
        assertEquals(listOf("$5.00", "$3.00"), rows.take(2).map { it.text(R.id.cashReward) })
        // Under the 100-ticket minimum the third place wins nothing and shows no cash.
        assertEquals(View.GONE, rows[2].findViewById<View>(R.id.cashRewardLayout)!!.visibility)

        // Second place pays $3.00, which the MONEY balance holds as 3_000_000.
        call(DailyTicketsLeaderboardClaimRpcRequest())
        assertEquals(3_000_000L, UserAssets.balance(session.backend.user(1), UserAssets.MONEY))
        // A repeated claim is answered with a map carrying an "error" key instead of a result, and
        // the balance below must stay unchanged.
        val again = call(DailyTicketsLeaderboardClaimRpcRequest())[0] as Map<*, *>
        assertTrue(again.containsKey("error"))
        assertEquals(3_000_000L, UserAssets.balance(session.backend.user(1), UserAssets.MONEY))
    }
}

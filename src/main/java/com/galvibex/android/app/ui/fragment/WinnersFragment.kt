/*
 * Lists prize winners from recent contests. The view is a RecyclerView built in code with its
 * adapter. onViewCreated sends one batched request for a page of 50 contests and converts the
 * first batch reply into a typed response. It then flattens each contest's winners and secondary
 * winners into leaderboard rows, in order, and hands them to the adapter.
 */
package com.galvibex.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.AppController
import com.galvibex.android.app.adapter.PrizeLeaderboardRecyclerAdapter
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.ApiNewService
import com.galvibex.android.app.client.rpc.request.GetAllContestsWinnersRpcRequest
import com.galvibex.android.app.client.rpc.response.GetAllContestsWinnersRpcResponse
import com.galvibex.android.app.model.TicketsLeaderboardUser
import com.galvibex.android.app.model.TicketsLeaderboardUserReward
import com.galvibex.android.core.model.Pagination
import com.google.gson.Gson

/**
 * The winners screen's page (WinnersActivity): the winners of the drawn
 * contests (contest.getAllWinners, newest contest first), each contest's winners and then
 * its secondary winners, in the prize leaderboard's rows (rank, name, cash won).
 */
class WinnersFragment : Fragment() {

    companion object {
        fun newInstance(): WinnersFragment = WinnersFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            // An id lets the framework save and restore the list's state.
            id = com.galvibex.android.app.R.id.list
            layoutManager = LinearLayoutManager(context)
            adapter = PrizeLeaderboardRecyclerAdapter(context)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val api = AppController.getInstance().appComponent.retrofit.create(ApiNewService::class.java)
        ApiManager.makeApiCall(api.batchDifferentRequest(listOf(GetAllContestsWinnersRpcRequest(Pagination(50, 0)))),
            object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                override fun onNext(response: ArrayList<Any>) {
                    val gson = Gson()
                    // The batch reply holds generic JSON objects, so the first one is
                    // re-serialized to a tree and parsed as the typed response; an empty reply
                    // makes first() throw.
                    val reply = gson.fromJson(gson.toJsonTree(response.first()), GetAllContestsWinnersRpcResponse::class.java)
                    // A missing result or contest list leaves the list as it was.
                    val contests = reply.result?.contests ?: return
                    val rows = ArrayList<TicketsLeaderboardUser?>()
                    // Order is kept: contest A with 3 winners and 2 secondary winners, followed by
                    // contest B with 1, gives 6 rows, namely A's 3, then A's 2, then B's 1.
                    contests.forEach { contest ->
                        (contest.winners + contest.secondaryWinners).forEach { winner ->
                            rows.add(TicketsLeaderboardUser().apply {
                                user = winner.user
                                rank = winner.rank
                                // Only the cents are set on the reward, which is what the row
                                // shows as cash won.
                                reward = TicketsLeaderboardUserReward().apply { usdCents = winner.usdCents }
                            })
                        }
                    }
                    ((view as RecyclerView).adapter as PrizeLeaderboardRecyclerAdapter).setItems(rows)
                }
            })
    }
}

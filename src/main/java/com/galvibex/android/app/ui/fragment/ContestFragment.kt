/*
 * Draws the saved contest at once, if there is one, then fetches the current contest, saves it and
 * binds again, so the same views can be filled twice. bind is the only place that writes contest
 * data into the layout and the only part a subclass overrides. The fetch, the store and the rules
 * button stay in this class. The reply's first batch element is read through Gson as the typed
 * response.
 */
package com.galvibex.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.ApiNewService
import com.galvibex.android.app.client.rpc.request.GetCurrentContestRpcRequest
import com.galvibex.android.app.client.rpc.response.GetCurrentContestRpcResponse
import com.galvibex.android.app.model.Contest
import com.galvibex.android.app.ui.activity.ContestRulesActivity
import com.galvibex.android.app.view.ContestInfoRowView
import com.google.gson.Gson

/**
 * The contest screen's page (ContestActivity): the current contest
 * (contest.getCurrent, kept by Contest.saveContest): its prize, its participants and the
 * tickets it takes (ContestInfoRowView; keep playing closes the screen); the rules button opens
 * ContestRulesActivity. Subclassed by the manual contest's page (ManualContestFragment), which shows the contest
 * by its own rows (bind).
 */
open class ContestFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_contest, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.rulesButton)!!.setOnClickListener { ContestRulesActivity.start(requireContext()) }
        // With no saved contest, the rows keep the layout's defaults until the reply arrives.
        Contest.getContest()?.let { bind(view, it) }
        val api = AppController.getInstance().appComponent.retrofit.create(ApiNewService::class.java)
        ApiManager.makeApiCall(api.batchDifferentRequest(listOf(GetCurrentContestRpcRequest())),
            object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                override fun onNext(response: ArrayList<Any>) {
                    val gson = Gson()
                    val reply = gson.fromJson(gson.toJsonTree(response.first()), GetCurrentContestRpcResponse::class.java)
                    // A reply without a contest leaves both the store and the shown contest as
                    // they are.
                    val contest = reply.result?.contest ?: return
                    Contest.saveContest(contest)
                    // The contest is saved even when the fragment has been removed; binding is
                    // skipped then, since getString in bind needs an attached fragment.
                    if (isAdded) bind(view, contest)
                }
            })
    }

    /**
     * May run twice for one view, so it sets each value outright.
     */
    protected open fun bind(view: View, contest: Contest) {
        view.findViewById<TextView>(R.id.prize)!!.text = getString(R.string.text_contest_prize, contest.prizeUsd)
        view.findViewById<TextView>(R.id.participants)!!.text = getString(R.string.text_contest_participants, contest.participantsCount)
        val infoRow = view.findViewById<ContestInfoRowView>(R.id.infoRow)!!
        infoRow.visibility = View.VISIBLE
        infoRow.setData(contest.minimumTicketsForParticipation, object : ContestInfoRowView.Callback {
            override fun keepPlaying() {
                // Closes the host activity; requireActivity throws if the fragment is detached by
                // the time this is tapped.
                requireActivity().finish()
            }
        })
    }
}

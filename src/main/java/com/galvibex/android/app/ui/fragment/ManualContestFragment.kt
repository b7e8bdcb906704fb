package com.galvibex.android.app.ui.fragment

import android.view.View
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Contest

/**
 * The manual contest screen's page (ManualContestActivity): the current
 * contest as ContestFragment loads it, for a contest the user enters tickets into by hand: the tickets
 * the user has entered, or whether the user has enough to enter (Contest.canEnter).
 */
class ManualContestFragment : ContestFragment() {

    override fun bind(view: View, contest: Contest) {
        view.findViewById<TextView>(R.id.prize)!!.text = getString(R.string.text_contest_prize, contest.prizeUsd)
        view.findViewById<TextView>(R.id.participants)!!.text = getString(R.string.text_contest_participants, contest.participantsCount)
        val entered = contest.myManualTicketsInput ?: 0
        view.findViewById<TextView>(R.id.entry)!!.text = when {
            entered > 0 -> getString(R.string.text_contest_entered, entered)
            contest.canEnter() -> getString(R.string.text_contest_can_enter)
            else -> getString(R.string.text_contest_description, contest.minimumTicketsForParticipation.toString())
        }
    }
}

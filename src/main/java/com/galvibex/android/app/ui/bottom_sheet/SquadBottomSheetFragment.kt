/*
 * Shows what a new squad member brings, the user's share link and the members who joined.
 * onCreateView creates the view model and inflates the data binding. onViewCreated sets the static
 * texts and click handlers, observes loading and then calls loadSquad. Whenever loading turns
 * false, bindSquad fills the reward texts and members from viewModel.squadInfo. While loading, the
 * host SquadActivity is told that back is not allowed.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.BottomSheetSquadBinding
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.SquadActivity
import com.galvibex.android.app.ui.activity.SquadHowItWorksActivity
import com.galvibex.android.app.ui.activity.SquadMembersActivity
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.viewModel.SquadViewModel

/**
 * The user's squad (the friends who joined with the user's link): what a new member brings, the
 * link to share, and the members who joined. Shown as SquadActivity's content.
 */
class SquadBottomSheetFragment : BaseBottomSheetDialogFragment() {

    /**
     * Both properties are assigned in onCreateView, before onViewCreated reads them.
     */
    lateinit var binding: BottomSheetSquadBinding
    lateinit var viewModel: SquadViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this).get(SquadViewModel::class.java)
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_squad, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.userBalanceView.showCrossBtn(true, activity)
        // The text stays empty when there is no logged-in user or share URL.
        binding.shareUrl.text = Profile.loggedInUser?.shareUrl
        binding.inviteFriendsBtn.setText(getString(R.string.text_squad_invite_friends))
        binding.inviteFriendsBtn.setOnClickListener { shareLink() }
        binding.shareUrlLayout.setOnClickListener { shareLink() }
        binding.friendsLayout.setOnClickListener { SquadMembersActivity.launch(requireContext()) }
        binding.description2.text = getString(R.string.text_squad_how_it_works)
        binding.description2.setOnClickListener {
            // A tap before the squad info has arrived does nothing.
            val info = viewModel.squadInfo ?: return@setOnClickListener
            SquadHowItWorksActivity.start(requireContext(), info.ticketsRewardFromNewSquadMembers,
                    info.moneyUsdCentsRewardFromNewSquadMembers, info.squadSettings)
        }

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            // Back waits for the squad while it loads.
            (activity as? SquadActivity)?.isBackAllowed = !loading
            binding.loadingView.visibility = if (loading) View.VISIBLE else View.GONE
            // bindSquad runs on every change to not loading, including a first value that is
            // already false.
            if (!loading) bindSquad()
        }
        viewModel.loadSquad()
    }

    private fun bindSquad() {
        // Without squad info, nothing is bound and the layout keeps its defaults.
        val info = viewModel.squadInfo ?: return
        // The ticket reward gets a leading "+": a reward of 50 shows as "+" followed by the
        // formatted 50.
        binding.yourRewardText.text = "+" + Utility.formatNumber(info.ticketsRewardFromNewSquadMembers)
        binding.friendRewardText.text = Utility.formatUsd(info.moneyUsdCentsRewardFromNewSquadMembers, true)
        binding.description1.text = getString(R.string.text_squad_description,
                Utility.formatNumber(info.ticketsRewardFromNewSquadMembers),
                Utility.formatUsd(info.moneyUsdCentsRewardFromNewSquadMembers, true))
        // A count of zero or less shows the empty state instead of the members strip.
        if (info.squadMembersCount > 0) {
            binding.friendsLayout.visibility = View.VISIBLE
            binding.noFriendsLayout.visibility = View.GONE
            binding.friendsLayout.setData(viewModel.members, info.squadMembersCount)
        } else {
            binding.friendsLayout.visibility = View.GONE
            binding.noFriendsLayout.visibility = View.VISIBLE
        }
    }

    private fun shareLink() {
        // Without a logged-in user or share URL, nothing is shared.
        val url = Profile.loggedInUser?.shareUrl ?: return
        val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.text_squad_share, url))
        // The chooser lets the user pick the app that sends the invite text.
        startActivity(Intent.createChooser(intent, getString(R.string.text_squad_invite_friends)))
    }

    companion object {
        fun newInstance(): SquadBottomSheetFragment = SquadBottomSheetFragment()
    }
}

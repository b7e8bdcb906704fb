/*
 * Shows the result of a finished draw as a dialog and lets the player claim or close it. A Draw is
 * handed in through newInstance; onCreateView then fills the winners header, the player's own
 * reward row and the balance view from that Draw. The balance view is adjusted by the reward
 * amount when it is shown, and loadProfile refreshes the home screen and balance afterwards.
 * Dismissing the dialog tells the optional DismissCallback.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.PrizeLeaderboardRecyclerAdapter
import com.galvibex.android.app.databinding.FragmentDialogClaimDrawBinding
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.TicketsLeaderboardUser
import com.galvibex.android.core.model.Token
import com.galvibex.android.app.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.core.model.assetleaderboard.formatOrdinal
import java.util.ArrayList

class ClaimDrawDialogFragment : BaseDialogFragment() {
    companion object {
        val TAG: String = ClaimDrawDialogFragment::class.java.simpleName

        /**
         * Fields are set directly instead of through fragment arguments, so a fragment built any
         * other way has no data.
         */
        fun newInstance(data: Draw, callback: BaseBottomSheetDialogFragment.DismissCallback? = null): ClaimDrawDialogFragment {
            val fragment = ClaimDrawDialogFragment()
            fragment.data = data
            fragment.dismissCallback = callback
            return fragment
        }
    }

    /**
     * Must be set before onCreateView runs; if it is not, the dialog dismisses itself.
     */
    lateinit var data: Draw

    lateinit var binding: FragmentDialogClaimDrawBinding


    override fun onDismissRequested() {

    }

    /** Reads the user again, so the balances show what the claim added. */
    fun loadProfile() {
        (activity as? com.galvibex.android.app.ui.activity.HomeActivity)?.refreshHomeViews()
        // The isAdded check keeps the refresh from touching views after the fragment has left its
        // activity.
        if (isAdded) binding.userBalanceView.refresh()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDialogClaimDrawBinding.inflate(LayoutInflater.from(context), null, false)

        val adapter = PrizeLeaderboardRecyclerAdapter(requireActivity())
        val prizes = ArrayList<TicketsLeaderboardUser?>()
        adapter.setItems(prizes)
        if (!this::data.isInitialized)
            this.dismissAllowingStateLoss()
        else {
            // Becomes true only when the logged-in user appears among the winners with rank 1 to
            // 3.
            var winner = false
            data.winners?.forEach { u ->
                val loggedInUser = Profile.loggedInUser
                if (loggedInUser != null && u.user.id == loggedInUser.id && u.rank <= 3) winner = true
            }
            binding.headerView.setData(data.winners ?: ArrayList())
            val count = data.myRanking?.reward?.amountMicroToken ?: 0L
            // A count above zero can only come from a non-null myRanking, so the !! on the next
            // line holds; with no reward, only the close button is offered.
            if (count>0L) {
                binding.myRewardLayout.visibility = View.VISIBLE
                binding.myReward.text = data.myRanking!!.reward?.getCompleteValue()
                ImageUtils.loadImage(context, binding.myRewardIcon, data.myRanking?.reward?.icon)
            } else {
                binding.myRewardLayout.visibility = View.GONE
                binding.closeBtn.visibility = View.VISIBLE
                binding.claimBtn.visibility = View.GONE
            }

            if (data.myRanking?.reward?.type == Token.Type.MONEY) {
                val count = data.myRanking?.reward?.amountMicroToken ?: 0L
                // Micro-tokens are divided by 10000 with integer division and negated, e.g.
                // 1,500,000 becomes 150 and is passed as -150.
                binding.userBalanceView.editUsdCents((count / 10000).toInt() * -1)
            }

            if (data.myRanking?.reward?.type == Token.Type.TICKET) {
                val count = data.myRanking?.reward?.amountMicroToken ?: 0L
                // One ticket is 1,000,000 micro-tokens, e.g. 3,000,000 becomes 3 and is passed as
                // -3.
                binding.userBalanceView.editTickets((count / 1000000).toInt() * -1)
            }

            // The personal reward row is only shown to players outside the top three
            if (!winner) {
                // Same reward amount as above, so myRanking is non-null in this branch.
                if (count > 0L) {
                    binding.myLayout.visibility = View.VISIBLE
                    binding.divider.visibility = View.VISIBLE
                    val rank = data.myRanking!!.rank
                    // Rank 0 shows a dash, ranks 1 to 9 are zero-padded such as 07, and larger
                    // ranks use formatOrdinal.
                    binding.rank.text = when {
                        rank == 0 -> "-"
                        rank < 10 -> String.format("%02d", rank)
                        else -> formatOrdinal(rank)
                    }
                    ImageUtils.loadWithPlaceholder(binding.avatar, data.myRanking?.user?.photo, R.drawable.ic_avatar_placeholder)
                    binding.reward.text = data.myRanking!!.reward?.getCompleteValue()
                    ImageUtils.loadImage(context, binding.rewardIcon, data.myRanking?.reward?.icon)
                } else {
                    binding.noRewardLayout.visibility = View.VISIBLE
                }
            }

            // The second argument tells the shared listener which button was pressed: 0 for claim,
            // 1 for close.
            binding.claimBtn.setOnClickListener(ClaimDrawClickListener(this, 0))
            binding.closeBtn.setOnClickListener(ClaimDrawClickListener(this, 1))
        }
        return binding.root
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        // Runs after the base dismissal, whatever closed the dialog.
        dismissCallback?.dismissed()
    }
}

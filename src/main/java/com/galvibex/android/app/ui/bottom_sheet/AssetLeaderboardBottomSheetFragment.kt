/*
 * Shows one asset leaderboard in a transparent, fully expanded bottom sheet. The caller hands the
 * leaderboard in through show or newInstance. onViewCreated then sets up the action bar and
 * button, observes the view model's players and asks the view model to load data for that
 * leaderboard. Each players emission restarts the countdown timer, which writes the remaining time
 * and dismisses the sheet at zero. Each emission also redraws the Compose list, whose show-more
 * opens the ranking sheet. The timer is cancelled in onDestroyView so it stops with the view.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.client.ApiNewService
import com.galvibex.android.app.common.SharedPrefsHelper
import com.galvibex.android.app.adapter.PrizeLeaderboardRecyclerAdapter
import com.galvibex.android.app.compose.view.assetLeaderboard.AssetLeaderboardList
import com.galvibex.android.app.databinding.BottomSheetAssetLeaderboardBinding
import com.galvibex.android.app.model.TicketsLeaderboardUser
import com.galvibex.android.app.model.assetLeaderboard.AssetLeaderboard
import com.galvibex.android.app.viewModel.AssetLeaderboardViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AssetLeaderboardBottomSheetFragment : Hilt_AssetLeaderboardBottomSheetFragment() {
    @Inject
    lateinit var apiService: ApiNewService

    @Inject
    lateinit var sharedPrefsHelper: SharedPrefsHelper

    /**
     * Held only in memory and set by newInstance before the sheet is shown; it is not put in the
     * arguments, so it is unset after recreation.
     */
    lateinit var assetLeaderboard: AssetLeaderboard
    lateinit var viewModel: AssetLeaderboardViewModel
    lateinit var binding: BottomSheetAssetLeaderboardBinding
    /**
     * Nullable so each players emission and onDestroyView can cancel the running timer before
     * replacing or dropping it; at most one timer is kept.
     */
    private var countdownTimer: AssetLeaderboardCountdownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built in onCreateDialog for the custom theme to
        // apply to it.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Open the sheet fully expanded
        dialog.setOnShowListener { dialogInterface ->
            (dialogInterface as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // A transparent window background leaves only the sheet's own layout visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this).get(AssetLeaderboardViewModel::class.java)
        binding = BottomSheetAssetLeaderboardBinding.inflate(LayoutInflater.from(context))
        binding.fragment = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The leaderboard is lost when the fragment is recreated by the system
        if (!::assetLeaderboard.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        val list = ArrayList<TicketsLeaderboardUser?>()
        PrizeLeaderboardRecyclerAdapter(requireActivity()).setItems(list)
        binding.actionBar.showProfile(false)
        binding.actionBar.showCrossBtn(true, activity)
        binding.actionBar.refresh()
        binding.getMoreAssetsButton.setOnClickListener { dismiss() }
        binding.getMoreAssetsButton.setIconCurrency(assetLeaderboard.entryFeeVirtualToken.currency.image)
        // Observed with viewLifecycleOwner, so emissions stop reaching this block once the view is
        // destroyed.
        viewModel.players.observe(viewLifecycleOwner) {
            countdownTimer?.cancel()
            // The timer always restarts from assetLeaderboard.timeLeftMillis and ticks once a
            // second.
            countdownTimer = AssetLeaderboardCountdownTimer(this, assetLeaderboard.timeLeftMillis).apply { start() }
            // The sheet's list: the players ranked; its show-more opens the full ranking in its own sheet.
            binding.list.setContent {
                AssetLeaderboardList(assetLeaderboard, it) {
                    AssetLeaderboardRankingBottomSheetFragment.show(requireActivity(), assetLeaderboard)
                }
            }
        }
        // Starts loading for this leaderboard; the result comes back through the players observer
        // above.
        viewModel.makeApiCalls(assetLeaderboard)
    }

    override fun onDestroyView() {
        // Cancelling here keeps onTick from writing into the binding after the view is torn down.
        countdownTimer?.cancel()
        countdownTimer = null
        super.onDestroyView()
    }

    /** The pack panel's Play: to the play page, as the sheet's other play buttons go. */
    fun playGame() {
        HomeActivity.navigateTo(requireContext(), false)
        // dismissAllowingStateLoss avoids an exception if the activity's state was already saved
        // while navigating away.
        dismissAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun newInstance(assetLeaderboard: AssetLeaderboard): AssetLeaderboardBottomSheetFragment {
            val fragment = AssetLeaderboardBottomSheetFragment()
            fragment.assetLeaderboard = assetLeaderboard
            fragment.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            return fragment
        }

        /**
         * A null activity does nothing, a finishing or destroyed activity gets no sheet, and any
         * exception while showing is printed and swallowed.
         */
        fun show(
            context: FragmentActivity?,
            assetLeaderboard: AssetLeaderboard,
            dismissCallback: BaseBottomSheetDialogFragment.DismissCallback? = null
        ) {
            if (context != null) {
                try {
                    context.supportFragmentManager?.let { fragmentManager ->
                        val fragment = newInstance(assetLeaderboard)
                        if (!context.isFinishing && !context.isDestroyed) {
                            // fragment.tag is still null here, so the sheet is added without a
                            // tag.
                            fragment.show(fragmentManager, fragment.tag)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

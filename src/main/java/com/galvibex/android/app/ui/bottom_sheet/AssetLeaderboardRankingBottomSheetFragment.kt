/*
 * Shows the ranking for one AssetLeaderboard inside a draggable bottom sheet. A caller passes the
 * leaderboard through newInstance or show, which store it on a field. onViewCreated then hands it
 * to the view model's loadRanking and renders each SetRanking state the view model publishes as a
 * Compose list. Scrolling the content keeps the header elevation and the sheet's drag behaviour in
 * step with whether the list is at its top. Choosing a leaderboard row opens that leaderboard in a
 * sheet of its own.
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
import com.galvibex.android.app.compose.view.assetLeaderboard.AssetLeaderboardRankingList
import com.galvibex.android.app.adapter.view_type.leaderboard.LeaderboardViewType
import com.galvibex.android.app.databinding.BottomSheetAssetLeaderboardRankingBinding
import com.galvibex.android.app.model.assetLeaderboard.AssetLeaderboard
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.viewModel.AssetLeaderboardRankingViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class AssetLeaderboardRankingBottomSheetFragment: Hilt_AssetLeaderboardRankingBottomSheetFragment(), LeaderboardViewType.Callback {

    companion object {

        val TAG: String = "AssetLeaderboardRankingBottomSheetFragment"

        @JvmStatic
        fun newInstance(leaderboard: AssetLeaderboard): AssetLeaderboardRankingBottomSheetFragment {
            val fragment = AssetLeaderboardRankingBottomSheetFragment()
            // The leaderboard is kept only on this field, not in the fragment arguments. An
            // instance rebuilt by the system therefore arrives without it and is closed in
            // onViewCreated.
            fragment.leaderboard = leaderboard
            return fragment
        }

        /**
         * Nothing is shown when activity is null.
         */
        fun show(activity: FragmentActivity?, leaderboard: AssetLeaderboard) {
            activity?.supportFragmentManager?.let {
                val fragment = newInstance(leaderboard)
                fragment.show(it, fragment.tag)
            }
        }
    }

    private lateinit var leaderboard: AssetLeaderboard

    lateinit var binding: BottomSheetAssetLeaderboardRankingBinding
    lateinit var viewModel: AssetLeaderboardRankingViewModel
    /**
     * First read on the first scroll change, after the dialog exists; the cast assumes the dialog
     * is a BottomSheetDialog. NONE skips locking because the scroll listener runs on the main
     * thread.
     */
    private val lazyState = lazy(LazyThreadSafetyMode.NONE) {
        dialog as BottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).also {
        configureDialog(it)
        it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetAssetLeaderboardRankingBinding.inflate(LayoutInflater.from(context))
        // Must be assigned here, before onViewCreated starts observing state and calls
        // loadRanking.
        viewModel = ViewModelProvider(this).get(AssetLeaderboardRankingViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a leaderboard there is nothing to load, so the sheet closes itself instead of
        // showing an empty list.
        if (!::leaderboard.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        binding.backButton.setOnClickListener { dismissAllowingStateLoss() }
        configureDialog(dialog!!)
        viewModel.state.observe(viewLifecycleOwner) { state ->
            handleActionState(state) {
                // Only SetRanking changes the screen; any other presentation is ignored here.
                when (it) {
                    is AssetLeaderboardRankingPresentation.SetRanking -> updateUserState(it)
                    else -> Unit
                }
            }
        }
        viewModel.loadRanking(leaderboard)
        // Re-evaluated on every scroll change, so the header and drag state always follow the
        // current scroll position.
        binding.contentLayout.setOnScrollChangeListener { _, _, _, _, _ -> onHeaderOffsetChanged(binding.header, lazyState.value) }
    }

    /** Shows the ranking delivered so far in the sheet's list. */
    private fun updateUserState(state: AssetLeaderboardRankingPresentation.SetRanking) {
        binding.listView.setContent {
            AssetLeaderboardRankingList(state.rankings)
        }
    }

    /**
     * Lifts the header over the list once the list is scrolled, and lets the sheet be dragged
     * down only while the list is at its top (so scrolling the list back up doesn't close it).
     */
    private fun onHeaderOffsetChanged(header: View, dialog: BottomSheetDialog) {
        // For example, scrollY 0 gives elevation 0 and isDraggable true. scrollY 250 gives
        // elevation dpToPx(4) and isDraggable false, so the sheet can only be dragged again once
        // the list is back at 0.
        val atTop = binding.contentLayout.scrollY == 0
        header.elevation = if (atTop) 0f else Utility.dpToPx(4).toFloat()
        dialog.behavior.isDraggable = atTop
    }

    override fun openAssetLeaderboard(leaderboard: AssetLeaderboard) {
        // Called when a leaderboard row is chosen. It shows a further sheet and does not dismiss
        // this one.
        AssetLeaderboardBottomSheetFragment.show(activity, leaderboard)
    }
}

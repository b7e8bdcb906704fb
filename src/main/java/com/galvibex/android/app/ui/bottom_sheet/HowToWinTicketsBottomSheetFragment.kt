/*
 * Shows a bottom sheet that loads level, tier and optionally draw data before showing its content.
 * onCreateDialog forces the sheet fully open and clears the window background. onCreateView
 * creates the fragment-scoped view model and inflates the data-bound layout. onViewCreated wires
 * the panels, binds the view model's isLoading flag to the shimmer state, then sends one batched
 * request whose result is handled by HowToWinTicketsLoadCallback with the same view model. Both
 * lateinit fields are set in onCreateView, so they must not be read before it runs.
 */
package com.galvibex.android.app.ui.bottom_sheet

import unnamed.setWindowBackgroundColor
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetDrawsRpcRequest
import com.galvibex.android.app.client.rpc.request.GetLevelsAndTiersRpcRequest
import com.galvibex.android.app.databinding.BottomSheetHowToWinTicketsBinding
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.viewModel.HowToWinTicketsLoadCallback
import com.galvibex.android.app.viewModel.HowToWinTicketsViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class HowToWinTicketsBottomSheetFragment : BaseBottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView; reading either field earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: HowToWinTicketsViewModel
    lateinit var binding: BottomSheetHowToWinTicketsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Expand the sheet fully once it is shown
        dialog.setOnShowListener { dialogInterface ->
            (dialogInterface as? BottomSheetDialog)?.apply {
                // This is the Material container view for the sheet, and BottomSheetBehavior.from
                // needs that view because its layout params hold the behavior.
                delegate.findViewById<View>(com.galvibex.android.app.R.id.design_bottom_sheet)?.let { bottomSheet ->
                    BottomSheetBehavior.from<View>(bottomSheet).apply {
                        // Expanding on show skips the collapsed peek height, so the whole sheet is
                        // visible at once.
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        }
        // The window can be null, in which case the background is left as the theme sets it.
        dialog.window?.let {
            setWindowBackgroundColor(it, Color.TRANSPARENT)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the same view model instance is returned after a
        // configuration change.
        viewModel = ViewModelProvider(this).get(HowToWinTicketsViewModel::class.java)
        // Inflated with no parent and attachToRoot false, because the dialog fragment attaches the
        // returned root itself.
        binding = DataBindingUtil.inflate<BottomSheetHowToWinTicketsBinding>(
            LayoutInflater.from(context),
            R.layout.bottom_sheet_how_to_win_tickets,
            null,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            earnMoreTickets.activity = activity
            userBalanceBar.showCrossBtn(true, activity)
            // The daily leaderboard panel is laid out only when the preference flag is on; GONE
            // removes its space as well.
            dailyLeaderboardPanel.visibility = if (PrefsUtils.dailyLeaderboardEnabled) View.VISIBLE else View.GONE
        }

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed even
        // if the fragment lives on.
        viewModel.isLoading.observe(viewLifecycleOwner, Observer { isShimmer ->
            binding.isShimmer = isShimmer
        })

        // postValue delivers on the main thread later, so the shimmer turns on on the next
        // main-loop pass rather than immediately.
        viewModel.isLoading.postValue(true)

        // The list holds different request types, hence Any; the levels request always comes first
        // and the draws request is added after it only when needed.
        val requests = ArrayList<Any>()
        requests.add(GetLevelsAndTiersRpcRequest())
        // The draws request is added only when shouldShowDrawOnboarding(false) returns true.
        if (PrefsUtils.shouldShowDrawOnboarding(false))
            requests.add(GetDrawsRpcRequest(Pagination(1, 0)))
        // Both requests go out as one batched call, and its outcome is passed to the callback
        // together with the view model.
        ApiManager.makeApiCall(
            viewModel.apiService().batchDifferentRequest(requests),
            HowToWinTicketsLoadCallback(viewModel)
        )
    }

    companion object {

        @JvmStatic
        private fun newInstance(): HowToWinTicketsBottomSheetFragment {
            return HowToWinTicketsBottomSheetFragment().also { sheet ->
                sheet.dialog?.window?.let {
                    setWindowBackgroundColor(it, Color.TRANSPARENT)
                }
            }
        }

        /**
         * A null activity or a null fragment manager means no sheet is created or shown.
         */
        fun show(activity: FragmentActivity?) {
            activity?.supportFragmentManager?.let {
                newInstance().also { fragment ->
                    fragment.show(it, fragment.tag)
                }
            }
        }
    }
}

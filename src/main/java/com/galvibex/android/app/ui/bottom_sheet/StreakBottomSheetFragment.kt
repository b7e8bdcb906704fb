/*
 * Presents the daily check-in streak as an expanded bottom sheet with a transparent window, built
 * from a view binding. onCreateView obtains the StreakViewModel and inflates the layout;
 * onViewCreated wires the check-in and premium buttons, registers this fragment with the view
 * model as its bottomSheet and sends one batched daily check-in request through StreakApiCallback.
 * The fragment implements StreakViewModel.Callback, and dataLoaded redraws each part of the sheet
 * from the view model's current fields. When the view model holds a current day, the sheet hands
 * off to the congratulations screen in HomeActivity and closes.
 */
package com.galvibex.android.app.ui.bottom_sheet

import unnamed.setWindowBackgroundColor
import com.galvibex.android.core.ui.theme.AppTheme
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.core.network.rpc.request.DailyCheckinGetInformationRpcRequest
import com.galvibex.android.app.databinding.BottomSheetStreakBinding
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.app.viewModel.StreakApiCallback
import com.galvibex.android.app.viewModel.StreakViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class StreakBottomSheetFragment : BaseBottomSheetDialogFragment(), StreakViewModel.Callback {

    lateinit var viewModel: StreakViewModel
    lateinit var binding: BottomSheetStreakBinding

    companion object {
        @JvmStatic
        fun newInstance(): StreakBottomSheetFragment {
            val fragment = StreakBottomSheetFragment()

            fragment.getDialog()?.window?.setWindowBackgroundColor(Color.TRANSPARENT)

            return fragment
        }

        /**
         * Any exception from show, such as when the fragment manager has already saved its state,
         * is printed and swallowed, so the sheet simply does not appear.
         */
        fun show(activity: FragmentActivity?, dismissCallback: BaseBottomSheetDialogFragment.DismissCallback? = null) {
            val fragment = newInstance()
            fragment.dismissCallback = dismissCallback

            activity?.supportFragmentManager?.let {
                try {
                    fragment.show(it, fragment.tag)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    override fun dataLoaded() {
        // The response can arrive after the fragment was removed; without this check the binding
        // and resources calls would run on a detached fragment.
        if (isAdded) {
            // Basic setup
            binding.header.refresh()
            binding.progressView.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE
            binding.contentView.visibility = View.VISIBLE

            // Buy premium btn visibility
            if (viewModel.premium) {
                binding.buyPremiumBtn.visibility = View.GONE
                binding.premiumIndicatorView.visibility = View.VISIBLE

                val premiumUntilValue = viewModel.premiumUntil ?: ""
                binding.premiumUntilLabel.text = DateUtils.getRemainingText(premiumUntilValue, false)
            }
            else {
                binding.buyPremiumBtn.visibility = View.VISIBLE
                binding.premiumIndicatorView.visibility = View.GONE
            }

            // Get daily rewards btn visibility
            if (viewModel.claimedToday) {
                binding.getTodaysRewardButton.visibility = View.GONE
                binding.checkinTimerView.visibility = View.VISIBLE

                val nextClaimValue = viewModel.nextClaimTimestamp ?: ""
                binding.timerLabel.text = DateUtils.getRemainingText(nextClaimValue, true)
            }
            else {
                binding.getTodaysRewardButton.visibility = View.VISIBLE
                binding.checkinTimerView.visibility = View.GONE
            }

            // A count is shown once the streak exceeds one or today is claimed: streak 1 unclaimed
            // shows the come-daily hint, while streak 1 claimed shows 1 with the one-day plural
            // title.
            if (viewModel.streak > 1 || viewModel.claimedToday) {
                binding.valueLabel.visibility = View.VISIBLE
                binding.valueLabel.text = viewModel.streak.toString()
                binding.titleLabel.text = resources.getQuantityString(R.plurals.text_days_in_a_row, viewModel.streak)
            }
            else {
                binding.valueLabel.visibility = View.GONE
                binding.titleLabel.text = getString(R.string.text_come_daily_to_claim_rewards)
            }

            // Daily overview view
            binding.dailyOverviewView.setContent {
                AppTheme {
                    StreakDailyOverviewViewComposable(
                        cycleId = viewModel.cycleId,
                        currentDay = viewModel.claimedDays(),
                        dailyRewards = viewModel.dailyRewards,
                        didTapLearnMore = viewModel::openCheckinRules
                    )
                }
            }

            // Notify about day change
            val dayIndex = viewModel.currentDay
            if (dayIndex != null) {
                // activity may be null or another host; the is check covers both, so only
                // HomeActivity gets the congratulations screen.
                activity.let { activity ->
                    if (activity is HomeActivity) {
                        activity.openStreakCongratulationsFragment(dayIndex)
                    }
                }

                // The sheet closes even without a HomeActivity; AllowingStateLoss avoids a crash
                // if the response lands after state was saved.
                dismissAllowingStateLoss()

                // Clearing the day makes a later dataLoaded skip this hand-off instead of
                // repeating it.
                viewModel.currentDay = null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    /**
     * The window is made transparent here, once the dialog exists, so the sheet's own background
     * shows through.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { it.window?.setWindowBackgroundColor(Color.TRANSPARENT) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only available once onCreateView has run; StreakDismissCallback reads it through the
        // fragment.
        viewModel = ViewModelProvider(this).get(StreakViewModel::class.java)

        binding = BottomSheetStreakBinding.inflate(LayoutInflater.from(context))

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Expanding in onStart, after the dialog is shown, and skipping the collapsed state makes
        // the sheet open fully and hide in one step on drag down.
        dialog?.let { dialog ->
            val bottomSheet = dialog as? BottomSheetDialog
            bottomSheet?.let {
                val behavior = it.behavior
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.showCrossBtn(true, activity)

        binding.getTodaysRewardButton.setOnClickListener { _ ->
            viewModel.performCheckin()
        }
        binding.buyPremiumBtn.setOnClickListener { _ ->
            viewModel.purchasePremium()
        }

        // Init view model
        viewModel.bottomSheet = this

        // Load data
        val requests = arrayListOf<Any>()
        requests.add(DailyCheckinGetInformationRpcRequest())

        ApiManager.makeApiCall(viewModel.api().batchDifferentRequest(requests), StreakApiCallback(viewModel))
    }
}

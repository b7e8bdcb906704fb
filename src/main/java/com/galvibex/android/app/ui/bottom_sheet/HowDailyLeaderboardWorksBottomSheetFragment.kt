/*
 * Explains the daily leaderboard rules in a bottom sheet. onCreate applies the bottom-sheet theme,
 * and onCreateDialog runs setupBottomSheet and makes the window background transparent.
 * onCreateView inflates the binding, then onViewCreated fills five description texts and wires the
 * close controls. Binding is assigned in onCreateView and read in onViewCreated, so that order
 * must hold.
 */
package com.galvibex.android.app.ui.bottom_sheet

import unnamed.setWindowBackgroundColor
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.BottomSheetHowDailyLeaderboardWorksBinding
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility

class HowDailyLeaderboardWorksBottomSheetFragment : BaseBottomSheetDialogFragment() {

    /**
     * Reading this before onCreateView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: BottomSheetHowDailyLeaderboardWorksBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    /**
     * setupBottomSheet runs on the dialog before it is returned, and the transparent background
     * leaves the sheet's own layout as the only painted backdrop.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        setupBottomSheet(dialog)
        dialog.window?.setWindowBackgroundColor(Color.TRANSPARENT)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = BottomSheetHowDailyLeaderboardWorksBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The threshold comes from preferences under "min_tickets_to_daily_leaderboard",
        // defaulting to 1000 when no value is stored. It is formatted by Utility.formatNumber and
        // passed as the format argument of the first description.
        binding.description1.text = requireContext().getString(R.string.text_leaderboard_description_1_new, Utility.formatNumber(PrefsUtils.getIntWithDefault("min_tickets_to_daily_leaderboard", 1000)))
        // The remaining four descriptions take no arguments and are set in order from string
        // resources.
        binding.description2.text = requireContext().getString(R.string.text_leaderboard_description_2_new)
        binding.description3.text = requireContext().getString(R.string.text_leaderboard_description_3_new)
        binding.description4.text = requireContext().getString(R.string.text_leaderboard_description_4_new)
        binding.description5.text = requireContext().getString(R.string.text_leaderboard_description_5_new)

        binding.userBalanceView.showCrossBtn(true, activity)
        // The action button only closes the sheet; it triggers nothing else.
        binding.actionButton.setOnClickListener { dismiss() }
    }

    companion object {
        @JvmStatic
        private fun newInstance(): HowDailyLeaderboardWorksBottomSheetFragment {

            val fragment = HowDailyLeaderboardWorksBottomSheetFragment()
            fragment.apply {
                fragment.dialog?.window?.setWindowBackgroundColor(Color.TRANSPARENT)
            }

            return fragment
        }

        /**
         * A null activity or fragment manager means no sheet is shown.
         */
        fun show(activity: FragmentActivity?) {
            activity?.let {
                activity.supportFragmentManager?.let { fm ->
                    val fragment = newInstance()

                    fragment.show(fm, fragment.tag)
                }
            }
        }
    }
}

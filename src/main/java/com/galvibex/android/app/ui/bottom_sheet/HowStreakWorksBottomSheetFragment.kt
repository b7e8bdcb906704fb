/*
 * Shows a Compose-drawn dialog about streaks as a plain DialogFragment, using a translucent,
 * title-less platform theme instead of the custom bottom-sheet theme. show is the entry point: it
 * needs a non-null activity and registers the dialog under the fixed TAG. onCreateView returns a
 * ComposeView whose content is StreakBottomSheet.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.ui.activity.HomeActivity

class HowStreakWorksBottomSheetFragment : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = HowStreakWorksBottomSheetFragment()

        fun show(activity: FragmentActivity?) {
            if (activity is HomeActivity) {
                for (fragment in activity.bottomSheetFragments()) {}
            }
            if (activity != null) {
                val fragment = newInstance()
                // The fragment is created first but shown only while the activity is neither
                // finishing nor destroyed; otherwise it is dropped.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    fragment.show(activity.supportFragmentManager, TAG)
                }
            }
        }

        /**
         * A fixed name, unlike the other sheets, so the fragment manager holds this dialog under a
         * known tag.
         */
        val TAG: String = "HowStreakWorksBottomSheetFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        // The composition is disposed when the view tree's lifecycle owner is destroyed, so it
        // follows the fragment's view rather than the window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent(
            content = { 
                StreakBottomSheet()
            }
        )

        return composeView
    }
}

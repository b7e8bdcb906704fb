/*
 * Presents a Compose screen inside a dialog styled with the bottom-sheet theme. onCreateView
 * returns a ComposeView whose content is ContentView, and its composition is disposed when the
 * view tree's lifecycle is destroyed. show builds a fresh instance and shows it under TAG, but
 * only while the host activity is neither finishing nor destroyed.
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
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.HomeActivity

class HowCardWorksBottomSheetFragment : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returning a ComposeView instead of an inflated layout lets the whole sheet body be drawn
        // by ContentView.
        return ComposeView(requireContext()!!).apply {
            // Dispose the Composition when viewLifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ContentView()
            }
        }
    }

    companion object {
        val TAG = "HowCardWorksBottomSheetFragment"

        @JvmStatic
        fun newInstance(): HowCardWorksBottomSheetFragment {
            return HowCardWorksBottomSheetFragment()
        }

        /**
         * A null activity skips the show call entirely.
         */
        fun show(activity: FragmentActivity?) {
            if (activity != null && activity is HomeActivity) {
                for (fragment in activity.getBottomSheetFragments()) {
                }
            }

            activity?.let {
                activity.supportFragmentManager?.let { fm ->
                    val fragment = newInstance()

                    // Showing a dialog fragment commits a transaction, which would fail on an
                    // activity that is finishing or destroyed, so the sheet is skipped in those
                    // states.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        fragment.show(fm, TAG)
                    }
                }
            }
        }
    }
}

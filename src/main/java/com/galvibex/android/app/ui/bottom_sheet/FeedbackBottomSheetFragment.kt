package com.galvibex.android.app.ui.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

class FeedbackBottomSheetFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Translucent theme with no title bar, so only the Compose content draws over the current
        // screen.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not merely
            // when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FeedbackSheetHost()
            }
        }
    }

    companion object {

        fun newInstance(): FeedbackBottomSheetFragment {
            return FeedbackBottomSheetFragment()
        }

        /** Show the feedback host fragment, safely handling states where the activity is finishing. */
        fun show(activity: FragmentActivity?) {
            activity?.let {
                val fragmentManager = it.supportFragmentManager
                try {
                    // Skipped while the activity is finishing or destroyed. A commit after state
                    // is saved can still throw and is caught below.
                    if (!it.isFinishing && !it.isDestroyed) {
                        newInstance().show(fragmentManager, FeedbackBottomSheetFragment::class.java.simpleName)
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }
    }
}

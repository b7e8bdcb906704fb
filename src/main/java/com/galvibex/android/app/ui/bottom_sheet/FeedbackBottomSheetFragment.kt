/*
 * Shows the feedback thanks content as a Compose modal bottom sheet inside a full-screen
 * translucent dialog fragment. The ComposeView returned from onCreateView hosts the sheet, and
 * every way out of the sheet calls dismiss(), so the fragment and its dialog close together with
 * the sheet.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.compose.view.rating.FeedbackThanksBottomSheet

class FeedbackBottomSheetFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The translucent, title-less theme leaves only the Compose sheet visible over the
        // activity.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view tree lifecycle is destroyed,
            // not merely when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FeedbackSheetHost()
            }
        }
    }

    /** The thanks sheet in a modal sheet; a swipe, the cross and the button all close the fragment. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun FeedbackSheetHost() {
        ModalBottomSheet(
            onDismissRequest = { dismiss() },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            dragHandle = null,
        ) {
            FeedbackThanksBottomSheet(listenClose = { dismiss() }, listenLater = { dismiss() })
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
                    // A finishing or destroyed activity shows nothing, and an
                    // IllegalStateException from show, such as one thrown after state is saved, is
                    // printed and dropped.
                    if (!it.isFinishing && !it.isDestroyed) {
                        // The fragment is tagged with the class simple name.
                        newInstance().show(fragmentManager, FeedbackBottomSheetFragment::class.java.simpleName)
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }
    }
}

/*
 * Shows the UnlockEvent Compose content inside a Material 3 ModalBottomSheet that lives in a
 * dialog fragment. The caller builds it with newInstance and shows it like any dialog fragment.
 * onCreateView composes the sheet. Both the unlock and the dismiss lambdas hide the sheet and then
 * dismiss the fragment. Only the unlock lambda also reports to the Callback.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.model.mining.Mining
import kotlinx.coroutines.launch

/**
 * Hosts the Compose UnlockEvent content in a ModalBottomSheet. newInstance puts the draw and the
 * mining in the arguments, which onCreate reads back, so a sheet the system recreates keeps them;
 * the callback is a plain field that newInstance sets.
 */
class UnlockEventComposeBottomSheetFragment : BaseBottomSheetDialogFragment() {
    /**
     * Filled in onCreate from the arguments; each stays null when there are no arguments or that
     * key was put as null.
     */
    var draw: Draw? = null
    var mining: Mining? = null
    /**
     * Only newInstance assigns this, and it is not stored in the arguments; while it is null, the
     * ?. call in the unlock lambda does nothing.
     */
    var callback: Callback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        draw = arguments?.getParcelable("draw")
        mining = arguments?.getParcelable("mining")
        // The host dialog gets a translucent window without a title bar, so what shows on screen
        // is the sheet drawn by ModalBottomSheet.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties the composition to the fragment's view lifecycle, so it is disposed when the
        // fragment's view is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val sheetState = rememberModalBottomSheetState()
            // This scope belongs to the composition, so a pending hide() coroutine is cancelled
            // when the composition is disposed.
            val coroutineScope = rememberCoroutineScope()
            // onDismissRequest covers swipe-down, scrim taps and back; dismissAllowingStateLoss
            // does not throw if the fragment's state was already saved.
            ModalBottomSheet(
                onDismissRequest = { dismissAllowingStateLoss() },
                sheetState = sheetState
            ) {
                // The unlock lambda forwards the Draw that UnlockEvent hands it (it), paired with
                // this fragment's mining. The hide() coroutines are launched without waiting, so
                // the dismissal follows at once.
                UnlockEvent(
                    draw,
                    mining,
                    callbackUnlockedEvent = {
                        // Hide the sheet before reporting the unlock
                        coroutineScope.launch { sheetState.hide() }
                        callback?.unlockedEvent(draw = it, mining = mining)
                        dismissAllowingStateLoss()
                    },
                    callbackDismiss = {
                        coroutineScope.launch { sheetState.hide() }
                        dismissAllowingStateLoss()
                    },
                    getString(R.string.text_unlock_event),
                    getString(R.string.text_unlocked_event)
                )
            }
        }
    }

    interface Callback {
        fun unlockedEvent(draw: Draw?, mining: Mining?)
    }

    companion object {
        fun newInstance(
            draw: Draw?,
            mining: Mining?,
            callback: Callback
        ): UnlockEventComposeBottomSheetFragment {
            val composeBottomSheet = UnlockEventComposeBottomSheetFragment()
            composeBottomSheet.arguments = Bundle().apply {
                putParcelable("draw", draw)
                putParcelable("mining", mining)
            }
            composeBottomSheet.callback = callback
            return composeBottomSheet
        }
    }
}

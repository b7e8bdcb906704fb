/*
 * Shows a welcome-gift sheet, built with Compose, inside a translucent full-screen dialog.
 * newInstance stores the sender name and gift token in fields, and onCreateView passes them to the
 * WelcomeGiftBottomSheet composable. A local Callback turns the composable's claim and close
 * events into calls on the outer callback, then dismisses the dialog.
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
import com.galvibex.android.app.compose.view.common.WelcomeGiftBottomSheet
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.ui.theme.GameeTheme

class WelcomeGiftBottomSheetFragment : DialogFragment() {

    /**
     * Set only by newInstance and read when the composable is built; if either is unset, the
     * composable receives null.
     */
    private var user: String? = null
    private var virtualToken: VirtualToken? = null
    @JvmField
    var callback: Callback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The translucent theme without a title bar lets the composable draw its own sheet over
        // the activity.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view tree lifecycle is destroyed, so it
            // does not outlive the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GameeTheme(requireActivity()) {
                    // Each event reaches the outer callback first and then closes the dialog.
                    // dismissAllowingStateLoss lets it close even if the activity's state has
                    // already been saved.
                    val sheetCallback = object : Callback {
                        override fun onDismiss() {
                            callback?.onDismiss()
                            dismissAllowingStateLoss()
                        }

                        override fun onClaimClicked(virtualToken: VirtualToken) {
                            callback?.onClaimClicked(virtualToken)
                            dismissAllowingStateLoss()
                        }
                    }
                    // The sheet's close button (onAppear) dismisses it.
                    WelcomeGiftBottomSheet(
                        fromUsername = user,
                        giftToken = virtualToken,
                        onClaimGift = sheetCallback::onClaimClicked,
                        onAppear = sheetCallback::onDismiss,
                    )
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(user: String, virtualToken: VirtualToken) =
            WelcomeGiftBottomSheetFragment().apply {
                this.user = user
                this.virtualToken = virtualToken
            }

        fun show(
            activity: FragmentActivity?,
            user: String,
            virtualToken: VirtualToken,
            callback: Callback? = null
        ) {
            activity?.supportFragmentManager?.let {
                val bottomSheet = newInstance(user, virtualToken)
                bottomSheet.callback = callback
                // The fragment is shown only when the activity has a fragment manager and is
                // neither finishing nor destroyed.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    bottomSheet.show(it, TAG)
                }
            }
        }

        /**
         * The class's simple name, used as the fragment manager tag by show.
         */
        val TAG = WelcomeGiftBottomSheetFragment::class.java.simpleName
    }

    /**
     * Implemented by callers of show, and also by the local object in onCreateView that relays
     * events and then dismisses.
     */
    interface Callback {
        fun onDismiss()
        fun onClaimClicked(virtualToken: VirtualToken)
    }
}

/*
 * Hosts the SkipOverlay composable in a full-screen translucent dialog that closes itself after a
 * short timeout or when Skip is pressed. newInstance passes the gem price through the arguments
 * bundle, which onCreate reads back. The callbacks are held only in fields.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView

class InterstitialSkipDialogFragment : BaseDialogFragment() {

    companion object {
        fun newInstance(
            priceInGems: Int,
            onTimeout: () -> Unit,
            onSkip: () -> Unit,
            onOpenShop: () -> Unit,
        ): InterstitialSkipDialogFragment {
            val dialog = InterstitialSkipDialogFragment()
            dialog.arguments = Bundle().apply { putInt("priceInGems", priceInGems) }
            dialog.onTimeout = onTimeout
            dialog.onSkip = onSkip
            dialog.onOpenShop = onOpenShop
            return dialog
        }
    }

    private var priceInGems = 0
    private var onTimeout: (() -> Unit)? = null
    private var onSkip: (() -> Unit)? = null
    private var onOpenShop: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments outlive recreation, so the price is restored even when the callback fields are
        // not; a missing bundle gives 0.
        priceInGems = arguments?.getInt("priceInGems") ?: 0
        // The translucent no-title theme, together with the transparent window background below,
        // lets the overlay cover the screen.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A transparent window background means the overlay's own translucent scrim alone sets how
        // dim the screen behind it looks.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            SkipOverlay(
                priceInGems = priceInGems,
                // Each closes the dialog first, so it goes even when a recreated instance has no
                // callbacks.
                onTimeout = { dismissAllowingStateLoss(); onTimeout?.invoke() },
                onSkip = { dismissAllowingStateLoss(); onSkip?.invoke() },
            )
        }
        return composeView
    }

    override fun onDismissRequested() {
    }
}

/*
 * Shows a lotto claim screen as a full-style dialog whose body is built in Compose by
 * ClaimLottoContent. newInstance hands the lotto, reward, chosen numbers, callback and composable
 * slots straight to fields instead of to an arguments Bundle. onCreateView then passes those
 * fields into the content. Because the fields are not saved, a recreated instance has no data, so
 * it dismisses itself in onCreate. Both dismiss paths report the close through the callback.
 */
package com.galvibex.android.feature.lotto.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.galvibex.android.app.model.Lotto
import com.galvibex.android.app.model.LottoClaimedReward
import com.galvibex.android.core.ui.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ClaimLottoDialogFragment : Hilt_ClaimLottoDialogFragment() {

    interface Callback {
        fun dialogClosed()
    }

    /**
     * Stays null unless set by newInstance, so a self-dismissing recreated instance notifies no
     * one.
     */
    private var callback: Callback? = null
    private lateinit var lotto: Lotto
    private lateinit var claimedReward: LottoClaimedReward
    private var chosenNumbers: ArrayList<Int> = arrayListOf()
    /**
     * Stays 0 when the caller passes no bonus number.
     */
    private var chosenBonusNumber: Int = 0

    private lateinit var topBarSlot: @Composable () -> Unit
    private lateinit var rewardedVideoButtonsSlot: @Composable (Int) -> Unit
    private lateinit var confettiOverlaySlot: @Composable () -> Unit
    private lateinit var lottieOverlaySlot: @Composable () -> Unit

    /**
     * The callback runs after the dialog has closed, on this path and on dismissAllowingStateLoss,
     * so the host hears about the close whichever path is taken.
     */
    override fun dismiss() {
        super.dismiss()
        callback?.dialogClosed()
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        callback?.dialogClosed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog and its view are built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetShell_Transparent)
        // A recreated instance never went through newInstance, so it has nothing to show.
        if (!::lotto.isInitialized) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties the composition to the fragment's view lifecycle, so it is disposed when the view
        // is destroyed.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            // Reading a lateinit field before it is set throws, so a recreated instance that still
            // gets a view renders nothing.
            if (::lotto.isInitialized) ClaimLottoContent(
                lotto = lotto,
                claimedReward = claimedReward,
                chosenNumbers = chosenNumbers,
                chosenBonusNumber = chosenBonusNumber,
                onClose = { dismiss() },
                topBarSlot = topBarSlot,
                rewardedVideoButtonsSlot = rewardedVideoButtonsSlot,
                confettiOverlaySlot = confettiOverlaySlot,
                lottieOverlaySlot = lottieOverlaySlot
            )
        }
    }

    companion object {
        /**
         * The slots default to empty composables, so callers can leave out the ones they don't
         * need.
         */
        fun newInstance(
            lotto: Lotto,
            reward: LottoClaimedReward,
            chosenNumbers: ArrayList<Int>,
            chosenBonusNumber: Int = 0,
            callback: Callback,
            topBarSlot: @Composable () -> Unit = {},
            rewardedVideoButtonsSlot: @Composable (claimedReward: Int) -> Unit = {},
            confettiOverlaySlot: @Composable () -> Unit = {},
            lottieOverlaySlot: @Composable () -> Unit = {}
        ) = ClaimLottoDialogFragment().apply {
            this.lotto = lotto
            claimedReward = reward
            this.chosenNumbers = chosenNumbers
            this.chosenBonusNumber = chosenBonusNumber
            this.callback = callback
            this.topBarSlot = topBarSlot
            this.rewardedVideoButtonsSlot = rewardedVideoButtonsSlot
            this.confettiOverlaySlot = confettiOverlaySlot
            this.lottieOverlaySlot = lottieOverlaySlot
        }
    }
}

/*
 * Shows one owned card's detail in a Material 3 modal sheet hosted by a translucent
 * DialogFragment. The card, mode, premium flag and callback are plain fields that show() sets on a
 * fresh instance before showing it. They are not put into the arguments, so only the instance
 * created by show() has them. Each action of the sheet goes out through the Callback and then
 * closes the sheet: the sheet is first animated away and then the fragment is dismissed.
 */
package com.galvibex.android.feature.cards.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.util.UnstableApi
import com.galvibex.android.core.model.cards.AvatarPart
import kotlinx.coroutines.launch

/**
 * The album's card detail as a bottom sheet over the screen. Its actions go to the Callback: the
 * primary action unlocks a premium-only card with premium, plays a card's mission or activates
 * it; burning a duplicate plays the burn animation once the burn is done and then closes.
 */
class AvatarCardDetailBottomSheetFragment : DialogFragment() {

    /**
     * Supplied by the screen that opens the sheet. Every result of the sheet goes back through it.
     */
    interface Callback {
        fun onActivateCard(avatarPart: AvatarPart)
        fun onUnlockWithPremium()
        /**
         * The burn's outcome comes back through onSuccess and onError, so the sheet can wait for
         * it before playing any animation.
         */
        fun onBurnCard(avatarPart: AvatarPart, onSuccess: () -> Unit, onError: () -> Unit)
        fun onPlayMission(avatarPart: AvatarPart)
        fun buildHeaderContent(): (@Composable () -> Unit)?
    }

    /**
     * Stays null in an instance the system recreated, since only show() sets it.
     */
    private var avatarPart: AvatarPart? = null
    private var mode: AvatarCardDetailMode = AvatarCardDetailMode.DEFAULT
    private var hasPremium = false
    private var callback: Callback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The translucent, untitled theme makes the window draw nothing of its own, so only the
        // sheet and its scrim are visible.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    @androidx.annotation.OptIn(UnstableApi::class)
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val part = avatarPart
        if (part == null) {
            // Recreated by the system without its card: nothing to show.
            dismissAllowingStateLoss()
            return View(requireContext())
        }
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so the content
            // does not outlive the dialog's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // With skipPartiallyExpanded the sheet opens fully and hides directly, with no
                // half-height stop.
                val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                val scope = rememberCoroutineScope()
                // Only onBurnCard's onSuccess sets this to true. The sheet then plays its burn
                // animation, and onBurnFinished closes it.
                val isBurning = remember { mutableStateOf(false) }
                // Hides the sheet with its animation first and only then dismisses; dismissing at
                // once would cut the animation short. Allowing state loss lets the dismiss run
                // even after the activity has saved its state.
                val close: () -> Unit = {
                    scope.launch {
                        sheetState.hide()
                        dismissAllowingStateLoss()
                    }
                }
                // Outside taps and swipes dismiss the fragment directly, without the explicit hide
                // that close performs.
                ModalBottomSheet(
                    onDismissRequest = { dismissAllowingStateLoss() },
                    sheetState = sheetState,
                    containerColor = Color.Transparent,
                    contentColor = Color.Transparent,
                ) {
                    // The burn's error callback is empty, so a failed burn leaves the sheet open
                    // and plays no animation.
                    AvatarCardDetailBottomSheet(
                        part = part,
                        isOwned = true,
                        mode = mode,
                        isBurning = isBurning.value,
                        trailingContent = callback?.buildHeaderContent(),
                        onClose = close,
                        onPrimaryAction = {
                            when {
                                // The premium check comes first, so a premium-only card that also
                                // has a mission asks for premium before it can be played. Every
                                // branch is followed by close().
                                part.requiresPremium() && !hasPremium -> callback?.onUnlockWithPremium()
                                part.isPlayable() -> callback?.onPlayMission(part)
                                else -> callback?.onActivateCard(part)
                            }
                            close()
                        },
                        onAvatarClick = {},
                        onBurnFinished = close,
                        onRemove = {
                            callback?.onBurnCard(part, { isBurning.value = true }, {})
                        },
                    )
                }
            }
        }
    }

    companion object {
        fun show(
            activity: FragmentActivity,
            avatarPart: AvatarPart,
            mode: AvatarCardDetailMode,
            hasPremium: Boolean,
            callback: Callback,
        ) {
            // The fields are set inside apply, before show(), so they are in place when the dialog
            // builds its view.
            val fragment = AvatarCardDetailBottomSheetFragment().apply {
                this.avatarPart = avatarPart
                this.mode = mode
                this.hasPremium = hasPremium
                this.callback = callback
            }
            fragment.show(activity.supportFragmentManager, "AvatarCardDetailBottomSheetFragment")
        }
    }
}

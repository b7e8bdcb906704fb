/*
 * Hosts a Compose modal bottom sheet that shows one avatar part's card detail and relays the
 * user's choices to a caller-supplied Callback. show builds the fragment with the part, premium
 * flag, display mode and callback held in plain fields. onCreateView then renders
 * AvatarCardDetailBottomSheet from those fields. Unlocking with premium and activating a card are
 * forwarded and then close the sheet, with the hide animation finishing before the dialog is
 * dismissed. Burning a card is forwarded with success and error lambdas and leaves the sheet open.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.compose.view.cards.AvatarCardDetailMode
import com.galvibex.android.app.model.AvatarPart
import com.galvibex.android.app.ui.fragment.dialog.BaseDialogFragment
import kotlinx.coroutines.launch

class AvatarCardDetailBottomSheetFragment : BaseDialogFragment() {

    companion object {
        /**
         * These values go only into fields, not into arguments. A fragment restored by the system
         * therefore has a null avatarPart and closes itself in onCreateView.
         */
        private fun newInstance(
            avatarPart: AvatarPart,
            hasPremium: Boolean,
            mode: AvatarCardDetailMode,
            callback: Callback
        ): AvatarCardDetailBottomSheetFragment {
            return AvatarCardDetailBottomSheetFragment().apply {
                this.avatarPart = avatarPart
                this.hasPremium = hasPremium
                this.mode = mode
                this.callback = callback
            }
        }

        fun show(
            activity: FragmentActivity?,
            avatarPart: AvatarPart,
            hasPremium: Boolean,
            mode: AvatarCardDetailMode = AvatarCardDetailMode.DEFAULT,
            callback: Callback
        ) {
            activity?.supportFragmentManager?.let {
                val fragment = newInstance(avatarPart, hasPremium, mode, callback)
                // A fixed tag, so every sheet shown this way shares it.
                fragment.show(it, "AvatarCardDetailBottomSheetFragment")
            }
        }
    }

    /**
     * Implemented by the host; the fragment calls it after the user acts on the card.
     */
    interface Callback {
        fun onUnlockWithPremium()
        fun onActivateCard(avatarPart: AvatarPart)
        /**
         * The sheet stays open while the burn runs, and the host reports the outcome by invoking
         * onSuccess or onError.
         */
        fun onBurnCard(avatarPart: AvatarPart, onSuccess: () -> Unit, onError: () -> Unit)
    }

    private var avatarPart: AvatarPart? = null
    private var hasPremium = false
    private var mode: AvatarCardDetailMode = AvatarCardDetailMode.DEFAULT
    /**
     * Nullable, so every forward uses a safe call and is skipped when no callback was set.
     */
    private var callback: Callback? = null

    /**
     * Nothing to set up here, because all content is built in onCreateView.
     */
    override fun initViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A translucent window with no title bar, so only the Compose sheet is drawn over the
        // screen behind it.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        avatarPart?.let { avatarPart ->
            return ComposeView(requireContext()).apply {
                // Ties disposal of the composition to the lifecycle of the view tree the
                // ComposeView is attached to.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    // skipPartiallyExpanded = true makes the sheet open straight to full height,
                    // with no half-expanded stop.
                    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                    val scope = rememberCoroutineScope()
                    ScreenMargin {
                        AvatarCardDetailBottomSheet(
                            part = avatarPart,
                            hasPremium = hasPremium,
                            mode = mode,
                            sheetState = sheetState,
                            callback = object : AvatarCardDetailCallback {
                                override fun onDismissRequested() {
                                    // Animate the sheet away before dismissing the dialog
                                    scope.launch {
                                        // hide suspends until the sheet is fully hidden, so
                                        // dismissAllowingStateLoss runs only after that.
                                        sheetState.hide()
                                        dismissAllowingStateLoss()
                                    }
                                }

                                override fun onUnlockWithPremium() {
                                    // The host is told first, and then the sheet closes the same
                                    // way as a plain dismissal.
                                    callback?.onUnlockWithPremium()
                                    scope.launch {
                                        sheetState.hide()
                                        dismissAllowingStateLoss()
                                    }
                                }

                                override fun onBurnCardRequested(
                                    avatarPart: AvatarPart,
                                    onSuccess: () -> Unit,
                                    onError: () -> Unit
                                ) {
                                    // Unlike the other actions, this one does not hide or dismiss
                                    // the sheet.
                                    callback?.onBurnCard(avatarPart, onSuccess, onError)
                                }

                                override fun onActivateCard(avatarPart: AvatarPart) {
                                    callback?.onActivateCard(avatarPart)
                                    scope.launch {
                                        sheetState.hide()
                                        dismissAllowingStateLoss()
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }

        // Reached only when avatarPart is null. The dialog closes, and an empty View is returned
        // because onCreateView must return a non-null View.
        dismissAllowingStateLoss()
        return View(requireContext())
    }
}

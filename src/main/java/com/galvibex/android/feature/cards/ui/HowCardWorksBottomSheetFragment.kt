/*
 * Shows a full-screen dialog that hosts a Compose sheet explaining how the card works. Callers go
 * through show or newInstance, which store the background image, mode and leaderboard callback as
 * plain fields on a new fragment. The Compose content reads these fields when the view is built.
 * onStart then stretches the window edge to edge without dimming.
 */
package com.galvibex.android.feature.cards.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.core.ui.R

class HowCardWorksBottomSheetFragment : DialogFragment() {
    @DrawableRes
    private var backgroundDrawable: Int? = null
    private var mode: HowCardWorksMode = HowCardWorksMode.DEFAULT
    /**
     * Stays null only when the fragment is built without newInstance, which always supplies a
     * callback. onCreate uses that null to spot a system-recreated instance.
     */
    private var onOpenLeaderboard: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CoreThemeDialog)
        // The mode, background and callback are not kept across recreation, so a restored sheet
        // closes itself.
        if (savedInstanceState != null && onOpenLeaderboard == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties the composition to the fragment's view lifecycle, so it is disposed with the view
        // and not held until the fragment itself is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            HowCardWorksBottomSheet(
                onClose = {
                    dismiss()
                },
                onOpenLeaderboard = { onOpenLeaderboard?.invoke() },
                imageRes = backgroundDrawable,
                mode = mode,
            )
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // This runs in onStart because the dialog's window exists by then, so the size and
            // flags apply before the sheet is shown.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setStatusBarColor(Color.TRANSPARENT)
            // Lets content draw behind the system bars, so the Compose sheet must handle insets
            // itself.
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }
    }

    companion object {
        val TAG = HowCardWorksBottomSheetFragment::class.java.simpleName

        fun newInstance(
            @DrawableRes backgroundDrawable: Int? = null,
            mode: HowCardWorksMode = HowCardWorksMode.DEFAULT,
            onOpenLeaderboard: () -> Unit = HowCardWorksBottomSheetFragment::noOpLeaderboardAction,
        ): HowCardWorksBottomSheetFragment {
            return HowCardWorksBottomSheetFragment().apply {
                this.backgroundDrawable = backgroundDrawable
                this.mode = mode
                this.onOpenLeaderboard = onOpenLeaderboard
            }
        }

        fun show(
            activity: FragmentActivity?,
            @DrawableRes backgroundDrawable: Int? = null,
            mode: HowCardWorksMode = HowCardWorksMode.DEFAULT,
            isDuplicateCheck: (FragmentActivity) -> Boolean = HowCardWorksBottomSheetFragment::notDuplicate,
            onOpenLeaderboard: () -> Unit = HowCardWorksBottomSheetFragment::noOpLeaderboardAction,
        ) {
            activity ?: return
            // A true result cancels the show; the default check always returns false.
            if (isDuplicateCheck(activity)) return
            val fm = activity.supportFragmentManager
            val fragment = newInstance(backgroundDrawable, mode, onOpenLeaderboard)
            // The fragment is already built here and is dropped unused if the activity is
            // finishing or destroyed.
            if (!activity.isFinishing && !activity.isDestroyed) {
                fragment.show(fm, TAG)
            }
        }

        private fun notDuplicate(@Suppress("UNUSED_PARAMETER") activity: FragmentActivity): Boolean = false

        private fun noOpLeaderboardAction() = Unit
    }
}

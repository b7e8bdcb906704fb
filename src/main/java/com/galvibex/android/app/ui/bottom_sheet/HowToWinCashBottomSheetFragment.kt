/*
 * Shows a translucent, full-screen dialog whose whole content is drawn by Compose. The companion
 * show method builds a new instance and adds it through the activity's support fragment manager.
 * onCreateView returns a ComposeView that renders BottomSheetScreen inside LuckBondTheme with
 * dynamic color off, passing the fragment itself in.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.fragment.dialog.BaseDialogFragment

class HowToWinCashBottomSheetFragment : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The translucent, no-title theme keeps the window see-through, so only the Compose
        // content is visible.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onDismissRequested() {
        // Nothing to handle here
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, which ties
            // it to the fragment's view rather than to view detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LuckBondTheme(dynamicColor = false) {
                    BottomSheetScreen(this@HowToWinCashBottomSheetFragment)
                }
            }
        }
    }

    companion object {

        @JvmStatic
        private fun newInstance(): HowToWinCashBottomSheetFragment {
            return HowToWinCashBottomSheetFragment()
        }

        /**
         * If the activity or its fragment manager is null, nothing is shown; fragment.tag is still
         * null before the add, so the sheet is added without a tag.
         */
        fun show(activity: FragmentActivity?) {
            if (activity is HomeActivity) {
                // Walks the open bottom sheets without acting on them
                activity.bottomSheetFragments().forEach { }
            }
            activity?.supportFragmentManager?.let {
                newInstance().also {
                    fragment ->
                    fragment.show(it, fragment.tag)
                }
            }
        }
    }

    /**
     * These are plain marker classes: this one carries one of four section positions, and
     * WithdrawSectionMoveEvent carries a single boolean.
     */
    class PrizesSectionMoveEvent(val position: Position) {
        enum class Position {
            WEEKLY_DRAW, LEADERBOARD, LUCKY_GAME, LOTTO
        }
    }
    class WheelSectionMoveEvent
    class ShopSectionMoveEvent
    class WithdrawSectionMoveEvent(val isMoveTo: Boolean)

}

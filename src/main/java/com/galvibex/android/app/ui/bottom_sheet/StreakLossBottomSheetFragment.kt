package com.galvibex.android.app.ui.bottom_sheet

import com.galvibex.android.core.ui.theme.AppTheme
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.model.Streak

/**
 * Shows the streak-loss sheet and reports the user's choice to the callback once, when the
 * fragment is destroyed.
 */
class StreakLossBottomSheetFragment : DialogFragment() {

    interface Callback {
        fun onKeepStreak()
        fun onDismiss()
    }

    private var callback: Callback? = null
    private var streak: Streak? = null
    /**
     * Starts false, so any close other than the keep button, such as back or an outside tap,
     * reports onDismiss.
     */
    private var keepStreak: Boolean = false

    companion object {
        /**
         * A null activity shows nothing and never calls the callback. The streak is kept in the
         * arguments, which onCreate reads back; the callback is a plain field, so a recreated
         * instance has none.
         */
        fun show(activity: FragmentActivity?, callback: Callback, streak: Streak) {
            activity?.let {
                val bottomSheet = StreakLossBottomSheetFragment()
                bottomSheet.callback = callback
                bottomSheet.arguments = Bundle().apply { putParcelable("streak", streak) }
                bottomSheet.show(it.supportFragmentManager, "StreakLossBottomSheetFragment")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        streak = arguments?.getParcelable("streak")
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // With no streak the sheet renders nothing.
                    streak?.let {
                        StreakLossBottomSheetView(
                            streak = it,
                            onKeepStreak = {
                                keepStreak = true
                                dismiss()
                            }, onDismiss = {
                                keepStreak = false
                                dismiss()
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs in onDestroy, so at most one of the two callbacks fires per instance. An instance
        // destroyed by a configuration change reports nothing, as the user chose nothing. After a
        // report the reference is cleared.
        if (activity?.isChangingConfigurations == true) return
        if(keepStreak) {
            callback?.onKeepStreak()
        } else {
            callback?.onDismiss()
        }
        callback = null
    }
}

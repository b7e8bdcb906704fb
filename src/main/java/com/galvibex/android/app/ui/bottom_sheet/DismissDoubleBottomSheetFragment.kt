/*
 * Shows a full-screen, translucent dialog whose Compose content lists reward tokens and offers two
 * choices. Each choice dismisses the dialog and then reports back through Callback. Callers use
 * show, which returns early when the activity is missing, finishing or destroyed, and which builds
 * the fragment with newInstance. newInstance stores the callback and rewards in plain fields
 * before the fragment is shown, and onCreateView reads them when it builds the content.
 */
package com.galvibex.android.app.ui.bottom_sheet

import com.galvibex.android.app.compose.view.common.DismissDoubleBottomSheet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.ui.fragment.dialog.BaseDialogFragment
import java.util.ArrayList

class DismissDoubleBottomSheetFragment : BaseDialogFragment() {

    var callback: Callback? = null

    var rewards: ArrayList<VirtualToken> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The translucent, title-less theme lets the Compose sheet draw over the caller's screen
        // instead of inside a standard dialog frame.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    /**
     * The empty body means the base class's dismiss-request hook does nothing here; the sheet is
     * closed from the two Compose handlers below.
     */
    override fun onDismissRequested() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it is
            // tied to this fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // Both handlers use dismissAllowingStateLoss so closing still goes through after
                // state is saved, and then notify the callback; with a null callback the sheet
                // just closes.
                DismissDoubleBottomSheet(
                    items = rewards,
                    onDismiss = {
                        dismissAllowingStateLoss()
                        callback?.close()
                    },
                    onConfirm = {
                        dismissAllowingStateLoss()
                        callback?.double()
                    }
                )
            }
        }
    }

    /**
     * close() reports the dismiss choice and double() reports the confirm choice.
     */
    interface Callback {
        fun close()
        fun double()
    }

    companion object {
        fun newInstance(rewards: ArrayList<VirtualToken>, callback: Callback): DismissDoubleBottomSheetFragment {
            val fragment = DismissDoubleBottomSheetFragment()
            fragment.callback = callback
            fragment.rewards = rewards
            return fragment
        }

        fun show(activity: FragmentActivity?, rewards: ArrayList<VirtualToken>, callback: Callback) {
            activity ?: return
            val fm = activity.supportFragmentManager ?: return
            if (activity.isFinishing || activity.isDestroyed) return
            newInstance(rewards, callback).show(fm, "FeedbackBottomSheetFragment")
        }
    }

}

/*
 * Shows the profile sheet as a bottom sheet dialog drawn with Compose, and tells an optional
 * listener when the dialog is dismissed. Callers use show, which sets the listener before the
 * fragment is added to the activity's fragment manager.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ProfileSheetHostFragment : BottomSheetDialogFragment() {

    /**
     * show sets this before the dialog appears. When it is null, nobody is told about the
     * dismissal.
     */
    var dismissCallback: BaseBottomSheetDialogFragment.DismissCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the dialog uses this theme.
        setStyle(STYLE_NORMAL, R.style.Profile_BottomSheet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the destruction of the fragment's view lifecycle
            // rather than to detaching from the window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                ProfileSheet()
            }
        }
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        // The listener runs after the superclass has finished its own dismiss handling.
        dismissCallback?.dismissed()
    }

    companion object {
        fun show(activity: FragmentActivity, dismissCallback: BaseBottomSheetDialogFragment.DismissCallback?) {
            ProfileSheetHostFragment().apply {
                this.dismissCallback = dismissCallback
                show(activity.supportFragmentManager, "ProfileBottomSheetFragment")
            }
        }
    }
}

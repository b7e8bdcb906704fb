/*
 * Shows a bottom sheet dialog, drawn with Compose, that offers to load saved progress. It opens
 * fully expanded and cannot be dragged away. Either button closes the sheet, and the load button
 * first runs the onLoadSavedProgress action that show stored on the fragment.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import com.galvibex.android.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class SavedProgressSheetHostFragment : BaseBottomSheetDialogFragment() {

    /**
     * show sets this before the sheet is added. If it is null, the load button only closes the
     * sheet.
     */
    var onLoadSavedProgress: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The sheet behavior is set up in the show listener because the design_bottom_sheet
            // view can be found only after the dialog is shown.
            setOnShowListener { dialogInterface ->
                val bottomSheet = (dialogInterface as? BottomSheetDialog)
                    ?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheet?.let {
                    BottomSheetBehavior.from(it).apply {
                        // Opening expanded with isHideable false means a downward drag cannot hide
                        // the sheet. With skipCollapsed false, the collapsed state can still be
                        // reached.
                        state = BottomSheetBehavior.STATE_EXPANDED
                        isHideable = false
                        skipCollapsed = false
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                // The load action runs before dismiss, so it is invoked while the fragment is
                // still attached.
                SavedProgressSheet(
                    onLoadSavedProgress = {
                        onLoadSavedProgress?.invoke()
                        dismiss()
                    },
                    onClose = {
                        dismiss()
                    },
                )
            }
        }
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            onLoadSavedProgress: () -> Unit,
        ) {
            // The fixed tag names this sheet in the fragment manager. It does not stop a second
            // copy from being shown.
            val tag = "SavedProgressSheetHostFragment"
            SavedProgressSheetHostFragment().apply {
                this.onLoadSavedProgress = onLoadSavedProgress
                show(fragmentManager, tag)
            }
        }
    }
}

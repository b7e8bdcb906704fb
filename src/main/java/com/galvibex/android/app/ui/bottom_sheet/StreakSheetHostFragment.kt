/*
 * Bottom sheet that draws StreakSheetContent through a ComposeView instead of an inflated layout,
 * using the transparent shell style set in onCreate.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.galvibex.android.app.R

/**
 * Bottom sheet that hosts the streak sheet Compose content.
 */
class StreakSheetHostFragment : BaseBottomSheetDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created for it to take effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetShell_Transparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle rather than to the
        // fragment itself.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { StreakSheetContent() }
    }
}

package com.galvibex.android.feature.withdraw.ui

import androidx.compose.runtime.Composable
import com.galvibex.android.core.ui.compose.LoadingIndicator

/**
 * Renders the shared loading indicator with its default parameters.
 */
@Composable
fun loadingIndicatorContent() {
    LoadingIndicator()
}

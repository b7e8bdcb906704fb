/*
 * Provides the styles and a token to all content composed inside AppTheme.
 */
package com.galvibex.android.core.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.utility.getFiat
import com.galvibex.android.core.ui.compose.localToken

/**
 * Plain var, not Compose state, so assigning it alone triggers no recomposition.
 */
var themeTextStyles: AppTextStyles = textStyles

@Composable
fun AppTheme(
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalAppTextStyles provides themeTextStyles,
        localToken provides Utility.getFiat(),
        content = { content() })
}

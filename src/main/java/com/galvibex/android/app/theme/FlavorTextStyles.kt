package com.galvibex.android.app.theme

import com.galvibex.android.core.ui.theme.AppTextStyles
import com.galvibex.android.core.ui.theme.textStyles

/**
 * Uses the shared [textStyles] unchanged.
 */
val appTextStyles: AppTextStyles = textStyles

/*
 * Composable that renders DrawWithBlendMode with a fixed set of four boolean flags.
 */
package com.galvibex.android.core.ui.fragment

import androidx.compose.runtime.Composable
import com.galvibex.android.core.ui.compose.DrawWithBlendMode

@Composable
fun drawBlendContent() {
    DrawWithBlendMode(false, false, true, true)
}

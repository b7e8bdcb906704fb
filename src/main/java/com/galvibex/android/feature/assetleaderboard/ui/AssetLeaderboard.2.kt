package com.galvibex.android.feature.assetleaderboard.ui

import androidx.compose.runtime.Composable

/**
 * An object with an operator invoke, so callers write AssetLeaderboard() like a function.
 */
object AssetLeaderboard {

    @Composable
    operator fun invoke() {
    }
}

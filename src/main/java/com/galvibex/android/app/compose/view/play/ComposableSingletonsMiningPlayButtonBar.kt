/*
 * Holds a composable body that emits nothing when invoked.
 */
package com.galvibex.android.app.compose.view.play

import androidx.compose.runtime.Composable

internal object ComposableSingletonsMiningPlayButtonBar {

    // Empty composable content
    @Composable
    fun invoke() {
    }

}

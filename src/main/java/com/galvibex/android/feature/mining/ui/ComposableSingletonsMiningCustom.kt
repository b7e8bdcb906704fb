/*
 * Provides a composable lambda that draws nothing, usable as empty slot content.
 */
package com.galvibex.android.feature.mining.ui

import androidx.compose.runtime.Composable

internal val emptyContent: @Composable () -> Unit = {}

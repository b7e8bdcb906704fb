/*
 * Pairs a back-button click callback with an isClose flag.
 */
package com.galvibex.android.core.ui.compose

import androidx.compose.runtime.Immutable

@Immutable
data class BarBackBtn(
    val isClose: Boolean,
    val onClick: () -> Unit
)

package com.galvibex.android.app.compose.util

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import com.galvibex.android.feature.profile.ui.ScrollPriorityConnection

/**
 * The nested-scroll link between a bottom sheet and its scrolling content: the content keeps
 * downward scrolls until it is back at its top (the profile sheet's ScrollPriorityConnection).
 */
@Composable
fun rememberBottomSheetNestedScroll(scrollState: ScrollState): NestedScrollConnection {
    val scope = rememberCoroutineScope()
    return remember(scrollState) { ScrollPriorityConnection(scrollState, scope) }
}

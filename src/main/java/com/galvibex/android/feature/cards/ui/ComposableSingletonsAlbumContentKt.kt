/*
 * Holds three fixed composable lambdas that a lazy list can pass as item content: a full-width
 * loading indicator, an 80 dp bottom spacer and a centered 32 dp circular progress indicator. Each
 * is a top-level value, so one lambda instance is created once and reused on every composition.
 */
package com.galvibex.android.feature.cards.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.LoadingIndicator

/**
 * The 160 dp vertical padding on each side makes this item 320 dp taller than the indicator
 * itself.
 */
internal val loadingIndicatorItem: (@Composable LazyItemScope.() -> Unit) = {
    LoadingIndicator(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 160.dp)
    )
}

/**
 * Draws nothing; it only reserves 80 dp of height in the list.
 */
internal val bottomSpacerItem: (@Composable LazyItemScope.() -> Unit) = {
    Spacer(
        Modifier.height(80.dp)
    )
}

/**
 * The 16 dp padding on every side around the 32 dp indicator makes this row 64 dp tall.
 */
internal val progressIndicatorItem: (@Composable LazyItemScope.() -> Unit) = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // The color comes from a core UI resource, not from the Material theme.
        CircularProgressIndicator(
            modifier = Modifier.size(32.dp),
            color = colorResource(R.color.main_text_primary)
        )
    }
}

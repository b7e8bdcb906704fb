/*
 * Defines one reusable close icon: a white 21 dp drawable whose content description comes from a
 * string resource, so accessibility services can announce it.
 */
package com.galvibex.android.feature.cards.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galvibex.android.core.ui.R

/**
 * It has no scope receiver, so it can fill any composable slot, not only lazy list items.
 */
internal val closeIcon: (@Composable () -> Unit) = {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = stringResource(R.string.text_close),
        modifier = Modifier.size(21.dp),
        tint = Color.White
    )
}

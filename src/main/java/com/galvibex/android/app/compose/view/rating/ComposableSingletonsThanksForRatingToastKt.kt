/*
 * Draws the close icon from the ic_close drawable, labeled with the text_close string for
 * accessibility.
 */
package com.galvibex.android.app.compose.view.rating

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galvibex.android.app.R

/**
 * White close icon.
 */
@Composable
@Suppress("FunctionName")
internal fun closeIconContent() {
    // The tint replaces the drawable's own colors with white, and the size stays at 21dp whatever
    // the drawable's intrinsic size.
    Icon(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = stringResource(id = R.string.text_close),
        modifier = Modifier.size(21.dp),
        tint = Color.White
    )
}

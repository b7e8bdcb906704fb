/*
 * Draws a small white close icon from app resources, with a localized content description so
 * screen readers can announce it.
 */
package com.galvibex.android.app.compose.view.cards

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galvibex.android.app.R

@Composable
fun getCloseIconContent() {
    // The tint paints the whole drawable white, whatever colors the drawable itself uses.
    Icon(
        modifier = Modifier.size(21.dp),
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = stringResource(R.string.text_close),
        tint = Color.White
    )
}

/*
 * Lays a close icon over a column that holds the thanks headline and one button, on a vertical
 * gradient built from the caller's colors. The icon and the button only forward to their nullable
 * callbacks. Nothing here hides or dismisses the sheet, so closing depends entirely on what the
 * caller does in those callbacks.
 */
package com.galvibex.android.app.compose.view.rating

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextHeadline1
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.view.button.ButtonView

/**
 * The sheet shown after a low rating: thanks the user for the feedback. The cross calls
 * [listenClose], the button below calls [listenLater]; either may be null (nothing happens).
 */
@Composable
fun FeedbackThanksBottomSheetContent(
    goBackground: List<Color>,
    listenLater: (() -> Unit)?,
    listenClose: (() -> Unit)?,
) {
    // A Box lets the icon sit at the top end, overlapping the column instead of taking a row of
    // its own.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(goBackground))
    ) {
        // The icon uses 16 dp of padding on each side of its 24 dp, so 16 + 24 + 16 = 56 dp, which
        // matches the column's top padding and keeps the headline clear of the cross. clickable
        // comes after padding and size, so only the 24 dp icon takes taps.
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = stringResource(id = R.string.text_close),
            tint = colorResource(id = R.color.primary),
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp)
                .size(24.dp)
                .clickable { listenClose?.invoke() }
        )
        // The start and end padding of 32 dp leave the centred headline and button clear of the
        // corner icon's column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, end = 32.dp, top = 56.dp, bottom = 40.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.text_thanks_for_your_feedback),
                color = colorResource(id = R.color.primary),
                textAlign = TextAlign.Center,
                style = getTextHeadline1()
            )
            // Its label reuses text_close, but a tap goes to listenLater, while the cross goes to
            // listenClose. Callers tell the two exits apart by callback, not by label.
            Button(
                text = stringResource(id = R.string.text_close),
                type = ButtonView.Type.GREEN,
                onClick = { listenLater?.invoke() }
            )
        }
    }
}

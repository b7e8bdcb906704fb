/*
 * Renders a 32 dp circular close control that calls onClick when tapped anywhere in it. The type
 * picks a matching pair of resource colors for the background and the icon tint. The icon has a
 * localized content description for accessibility.
 */
package com.galvibex.android.core.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.ui.R

@Composable
fun CircleCloseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    type: CircleCloseButtonType = CircleCloseButtonType.DEFAULT
) {
    // Clip comes before background and clickable, so both the fill and the touch ripple follow the
    // circle rather than the square bounds.
    Box(
        modifier = modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(
                colorResource(
                    when (type) {
                        CircleCloseButtonType.DEFAULT -> R.color.button_bg_icon
                        CircleCloseButtonType.WHITE -> R.color.button_bg_icon_white
                    }
                )
            )
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // The 21 dp icon is centered in the 32 dp circle, leaving 5.5 dp on each side.
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = stringResource(id = R.string.text_close),
            modifier = Modifier.size(21.dp),
            tint = colorResource(
                when (type) {
                    CircleCloseButtonType.DEFAULT -> R.color.button_text_icon
                    CircleCloseButtonType.WHITE -> R.color.button_text_icon_white
                }
            )
        )
    }
}

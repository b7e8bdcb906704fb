/*
 * Draws one of three single-line badge rows, picked by the integer kind, and places the caller's
 * text at the end of every row unchanged. All three rows use the same pattern: 2dp gaps between
 * children, vertically centered children, 16dp stopwatch glyphs and the caption2 text style. The
 * rows differ in their leading labels, their icons, their top padding and their colour scheme. The
 * first two rows use the dark gunmetal colour, and the last row uses white.
 */
package com.galvibex.android.app.compose.view.mining

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextCaption2

// kind 0: mining duration badge, 1: next life timer badge, else: unlimited lives timer badge
@Composable
fun MiningBadgeContent(
    kind: Int,
    text: String,
) {
    // Only 0 and 1 are matched exactly, so any other value, negatives included, falls through to
    // the white-coloured row.
    when (kind) {
        0 -> {
            // This is the only row with even 2dp top and bottom padding; the other two rows use
            // 3dp on top.
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(vertical = 2.dp)
            ) {
                // The leading label is dimmed to 64% alpha while the stopwatch and the value stay
                // fully opaque, so the value stands out over its label.
                Text(
                    text = stringResource(R.string.text_for_something),
                    color = colorResource(R.color.dark_gunmetal).copy(alpha = 0.64f),
                    style = getTextCaption2()
                )
                // Icon with tint is used here, while the other rows draw the stopwatch through
                // Image with a ColorFilter; both paint the same drawable in one colour.
                Icon(
                    painter = painterResource(R.drawable.ic_stopwatch),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = colorResource(R.color.dark_gunmetal)
                )
                Text(
                    text = text,
                    color = colorResource(R.color.dark_gunmetal),
                    style = getTextCaption2()
                )
            }
        }

        // This row reads as label, lives glyph, second label, stopwatch, value, making five
        // children in all.
        1 -> {
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(top = 3.dp, bottom = 2.dp)
            ) {
                Text(
                    text = stringResource(R.string.text_next),
                    color = colorResource(R.color.dark_gunmetal),
                    style = getTextCaption2()
                )
                // No colorFilter is applied, so the lives drawable keeps its own colours, unlike
                // every stopwatch.
                Image(
                    painter = painterResource(R.drawable.ic_lives),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                Text(
                    text = stringResource(R.string.text_in),
                    color = colorResource(R.color.dark_gunmetal),
                    style = getTextCaption2()
                )
                // Here the stopwatch is the dimmed element (64% alpha) instead of the label, the
                // reverse of kind 0.
                Image(
                    painter = painterResource(R.drawable.ic_stopwatch),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.dark_gunmetal).copy(alpha = 0.64f))
                )
                Text(
                    text = text,
                    color = colorResource(R.color.dark_gunmetal),
                    style = getTextCaption2()
                )
            }
        }

        else -> {
            // White colours are hard-coded rather than read from resources, so this row relies on
            // the surrounding surface being dark.
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(top = 3.dp, bottom = 2.dp)
            ) {
                // The label is 60% white, a slightly different alpha from the 0.64 used in the
                // other rows.
                Text(
                    text = stringResource(R.string.text_ends_in),
                    color = Color.White.copy(alpha = 0.6f),
                    style = getTextCaption2()
                )
                Image(
                    painter = painterResource(R.drawable.ic_stopwatch),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(Color.White)
                )
                Text(
                    text = text,
                    color = Color.White,
                    style = getTextCaption2()
                )
            }
        }
    }
}

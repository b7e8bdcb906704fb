/*
 * Draws a fixed, centered empty-state block: an image, a headline and a body text, all taken from
 * resources and stacked vertically. It takes no parameters and holds no state, so the @Preview
 * annotation can render it directly.
 */
package com.galvibex.android.app.compose.view.assetLeaderboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.textBody2
import com.galvibex.android.app.compose.style.textHeadline3

@Preview
@Composable
fun NoAssetLeaderboard() {
    // spacedBy puts 8dp only between neighbouring children, not above the first or below the last,
    // so the 24dp vertical padding supplies the outer spacing.
    Column(
        modifier = Modifier.padding(vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = R.drawable.img_leaderboard),
            contentDescription = null,
            modifier = Modifier
                .size(144.dp)
        )

        // fillMaxWidth lets TextAlign.Center center the headline across the full column width.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.text_launching_soon),
            style = textHeadline3,
            textAlign = TextAlign.Center,
            color = colorResource(id = R.color.primary)
        )

        // Without a width modifier, this text's centering applies within its own measured width,
        // and the column's horizontal alignment places it.
        Text(
            text = stringResource(id = R.string.desctiption_no_leaderboard),
            style = textBody2,
            textAlign = TextAlign.Center,
            color = colorResource(id = R.color.primary)
        )
    }
}

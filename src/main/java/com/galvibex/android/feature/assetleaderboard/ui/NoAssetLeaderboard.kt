/*
 * Draws a fixed, parameterless block: a centered column stacking a 144 dp image, a display-style
 * headline and a body-style description, all taken from core UI resources.
 */
package com.galvibex.android.feature.assetleaderboard.ui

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
import androidx.compose.ui.unit.dp

import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.theme.getTextBody2
import com.galvibex.android.core.ui.theme.getTextDisplay2

@Composable
fun NoAssetLeaderboard() {
    // spacedBy leaves 8 dp only between neighbouring children, while the 24 dp padding frames the
    // whole block.
    Column(
        modifier = Modifier.padding(vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription makes accessibility services skip the image.
        Image(
            painter = painterResource(R.drawable.img_leaderboard_big_2),
            contentDescription = null,
            modifier = Modifier.size(144.dp)
        )
        // fillMaxWidth lets TextAlign.Center center the headline across the full column width.
        Text(
            text = stringResource(R.string.text_launching_soon),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.main_text_primary),
            style = getTextDisplay2(),
            textAlign = TextAlign.Center
        )
        // At content width, the column's CenterHorizontally places this text, and TextAlign.Center
        // only aligns its wrapped lines.
        Text(
            text = stringResource(R.string.desctiption_no_leaderboard),
            color = colorResource(R.color.main_text_primary),
            style = getTextBody2(),
            textAlign = TextAlign.Center
        )
    }
}

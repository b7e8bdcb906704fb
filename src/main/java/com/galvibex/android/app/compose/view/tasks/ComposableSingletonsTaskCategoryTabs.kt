/*
 * Renders a claim-rewards row: a 40dp icon, a headline title, a red badge, then a right arrow
 * pushed to the trailing edge. The private composable takes no parameters and takes its drawables
 * and strings from the core UI module, with colours from the app module. Fixed spacers set the
 * gaps between the first three items, and a weighted spacer takes up the leftover width.
 */
package com.galvibex.android.app.compose.view.tasks

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.theme.TextHeadline4

@Composable
private fun content() {
    // The chained paddings add up: 8dp on every side plus another 8dp at the end, so the trailing
    // side gets 16dp.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp)
            .padding(end = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Icon
        Image(
            painter = painterResource(id = R.drawable.img_claim_icon),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            colorFilter = null,
        )

        // Fixed gaps: 8dp between icon and title here, and 4dp between title and badge below.
        Spacer(Modifier.width(8.dp))

        // Title
        Text(
            text = stringResource(id = R.string.text_claim_rewards),
            color = colorResource(id = com.galvibex.android.app.R.color.dark_gunmetal),
            style = TextHeadline4,
        )

        Spacer(Modifier.width(4.dp))

        // Badge icon
        Image(
            painter = painterResource(id = R.drawable.img_red_badge),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )

        // weight(1f) claims all remaining row width, so the arrow stays at the end whatever the
        // title's length.
        Spacer(Modifier.weight(1f))

        // Arrow icon at the end
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_right_small),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterVertically),
            colorFilter = ColorFilter.tint(
                color = colorResource(id = com.galvibex.android.app.R.color.dark_gunmetal),
            ),
        )
    }
}

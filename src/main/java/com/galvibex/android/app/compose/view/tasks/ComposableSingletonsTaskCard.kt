/*
 * Draws a small premium marker: a 16dp crown image followed by a premium label in footnote style,
 * in one row. The private composable takes no parameters and reads all its content from resources.
 */
package com.galvibex.android.app.compose.view.tasks

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.core.ui.R as premiumR
import com.galvibex.android.core.ui.theme.TextFootnote1

@Composable
private fun content() {
    // The 3dp top padding separates the row from content above it, and spacedBy(0.dp) leaves no
    // gap between crown and text.
    Row(
        modifier = Modifier.padding(top = 3.dp),
        horizontalArrangement = Arrangement.spacedBy(0.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription makes accessibility services skip the crown, so only the label
        // is read.
        Image(
            painter = painterResource(R.drawable.img_crown),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        // The string comes from the core UI module's resources (premiumR), while the colour comes
        // from the app module's own R.
        Text(
            text = stringResource(premiumR.string.text_premium),
            color = colorResource(R.color.dark_gunmetal),
            style = TextFootnote1,
        )
    }
}

/*
 * Draws a padded, full-width row with a section headline and, when showTip is true, a tappable
 * question-mark icon that calls onTipClick. The text and icon sit 4dp apart and are centred
 * vertically. Because onTipClick defaults to an empty lambda, a caller that shows the tip without
 * passing a handler gets an icon whose tap does nothing.
 */
package com.galvibex.android.feature.shop.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.bounceClick
import com.galvibex.android.core.ui.theme.getTextHeadline4

@Composable
internal fun ShopSectionTitle(
    title: String,
    showTip: Boolean,
    onTipClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    val questionIconSize = 24.dp
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            style = getTextHeadline4(),
            color = colorResource(id = R.color.main_text_primary),
        )
        // Without the tip, the row holds only the headline and onTipClick is never attached.
        if (showTip) {
            // The icon has no content description, is sized to 24dp and takes its tap through
            // bounceClick.
            Image(
                painter = painterResource(R.drawable.img_question_mark_new),
                contentDescription = null,
                modifier = Modifier
                    .size(questionIconSize)
                    .bounceClick(onTipClick),
            )
        }
    }
}

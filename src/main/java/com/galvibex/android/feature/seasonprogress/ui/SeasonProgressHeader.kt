package com.galvibex.android.feature.seasonprogress.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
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
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.theme.getTextHeadline4

@Composable
private fun premiumBadgeContent() {
    // fillMaxHeight lets CenterVertically centre the text and icon within the parent's full
    // height.
    Row(
        modifier = Modifier
            .fillMaxHeight()
            .padding(start = 8.dp, top = 0.dp, end = 2.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.text_premium),
            color = colorResource(R.color.body_text_1),
            style = getTextHeadline4(),
        )
        Image(
            painter = painterResource(R.drawable.ic_check_in_green_circle),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
    }
}

// Content slot that intentionally renders nothing.
@Composable
private fun emptyContent() {
}

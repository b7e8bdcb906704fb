package com.galvibex.android.feature.assetleaderboard.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.theme.getTextHeadline4

object AssetLeaderboardListBottomSheetContent {

    @Composable
    operator fun invoke() = Row(
        modifier = Modifier
            .fillMaxHeight()
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Decorative icon. The adjacent label is read out instead.
        Image(
            painter = painterResource(R.drawable.premium_icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Text(
            text = stringResource(R.string.text_premium),
            color = colorResource(R.color.body_text_1),
            style = getTextHeadline4()
        )
    }
}

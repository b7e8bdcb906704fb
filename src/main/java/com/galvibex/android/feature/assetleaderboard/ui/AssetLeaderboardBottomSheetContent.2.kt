package com.galvibex.android.feature.assetleaderboard.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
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

/**
 * Declared as an object with an operator invoke so call sites write
 * AssetLeaderboardBottomSheetContent() like a composable function.
 */
object AssetLeaderboardBottomSheetContent {

    @Composable
    operator fun invoke() = Row(
        modifier = Modifier.fillMaxHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // No content description, because the label beside it already carries the meaning for
        // accessibility services.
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

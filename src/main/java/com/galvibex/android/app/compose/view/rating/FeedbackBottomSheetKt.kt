/*
 * Wraps the thanks-for-feedback sheet content in an elevated surface with rounded top corners,
 * handing it two theme colors and the close and later callbacks unchanged.
 */
@file:JvmName("FeedbackBottomSheetKt")

package com.galvibex.android.app.compose.view.rating

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.galvibex.android.app.R

/**
 * Both callbacks default to null so the preview can render with no arguments; they are passed down
 * as they are, null included.
 */
@Composable
@Preview
fun FeedbackThanksBottomSheet(
    listenClose: (() -> Unit)? = null,
    listenLater: (() -> Unit)? = null,
) {
    val background = listOf(
        colorResource(id = R.color.nav_bg_top_bar),
        colorResource(id = R.color.nav_bg_tab_bar)
    )

    // The surface paints no color of its own: it adds the 8dp elevation and clips its content so
    // only the top corners are rounded.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
        elevation = 8.dp,
        color = Color.Transparent
    ) {
        FeedbackThanksBottomSheetContent(
            goBackground = background,
            listenLater = listenLater,
            listenClose = listenClose,
        )
    }
}

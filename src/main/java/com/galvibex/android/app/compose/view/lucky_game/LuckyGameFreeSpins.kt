package com.galvibex.android.app.compose.view.lucky_game

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.galvibex.android.app.R

/**
 * The icon is decorative, so the null contentDescription keeps screen readers from announcing it.
 */
@Composable
fun drawPlusIcon() {
    Image(
        modifier = Modifier.size(20.dp),
        painter = painterResource(R.drawable.ic_plus_bold),
        contentDescription = null
    )
}

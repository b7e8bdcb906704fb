package com.galvibex.android.app.compose.view.draw

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.theme.getTextButton2

/**
 * maxLabel is a composable lambda value, so it can be passed wherever a composable slot is
 * expected. Its string comes from the core.ui R import, while its color comes from the app
 * module's R, so both resource packages must stay available.
 */
object EnterDrawBottomSheetKt {

    // Full-width, centered "max" label
    val maxLabel: @Composable () -> Unit = {
        val text = stringResource(R.string.text_max)
        val textStyle = getTextButton2()
        val color = colorResource(com.galvibex.android.app.R.color.cta_text_5)
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            color = color,
            textAlign = TextAlign.Center,
            style = textStyle
        )
    }

}

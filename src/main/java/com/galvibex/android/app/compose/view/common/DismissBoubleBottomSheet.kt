/*
 * Shows a sheet-like panel with rounded top corners and a vertical gradient made from the two
 * navigation bar colors. It lists every element of items as text, followed by OK and Cancel
 * buttons. It holds no state of its own: onConfirm and onDismiss are passed straight to the
 * buttons, and the caller decides what happens and whether the panel stays shown.
 */
package com.galvibex.android.app.compose.view.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R

@Preview
@Composable
fun DismissDoubleBottomSheet(onDismiss: () -> Unit, onConfirm: () -> Unit, items: ArrayList<*>) {
    val gradientColors = listOf(
        colorResource(id = R.color.nav_bg_top_bar),
        colorResource(id = R.color.nav_bg_tab_bar)
    )
    // The Surface is transparent so the Column's gradient is what shows. Its clip also rounds the
    // top corners of that child background.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
        elevation = 8.dp,
        color = Color.Transparent
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Brush.verticalGradient(gradientColors))
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // items is an ArrayList of any type, so each element is shown through toString(). An
            // empty list leaves only the two buttons.
            items.forEach { item ->
                Text(text = item.toString())
            }
            // The labels come from the platform's own ok and cancel strings, so they follow the
            // device language.
            TextButton(onClick = onConfirm) {
                Text(text = stringResource(id = android.R.string.ok))
            }
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(id = android.R.string.cancel))
            }
        }
    }
}

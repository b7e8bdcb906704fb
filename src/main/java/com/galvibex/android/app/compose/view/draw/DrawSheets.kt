package com.galvibex.android.app.compose.view.draw

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextBody2
import com.galvibex.android.app.compose.style.getTextHeadline1
import com.galvibex.android.app.compose.style.getTextHeadline3
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.view.button.ButtonView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The sheets DrawBottomSheetContent opens over the draw: the result of a first entry, the entry
 * of a repeat entry and the draw's description. Each closes its own sheet (hide, then onDismiss).
 */

/**
 * After a first entry: the user is in the draw, with what they put in and the balance left in the
 * entry fee's currency. OK closes the sheet and reports the draw through onResult.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DrawResult(
    draw: Draw,
    token: VirtualToken,
    activity: FragmentActivity?,
    scope: CoroutineScope,
    sheetState: SheetState,
    onResult: (Any?) -> Unit,
    onDismiss: () -> Unit,
) {
    DrawSheetFrame(title = draw.name ?: "") {
        EnteredBadge(draw = draw)
        TokenRow(token)
        Button(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.text_okay),
            type = ButtonView.Type.GREEN,
            onClick = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    onDismiss()
                    onResult(draw)
                }
            },
        )
    }
}

/**
 * After a repeat entry: the draw with the user's whole input so far. OK closes the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DrawSheetContent(
    draw: Draw,
    activity: FragmentActivity?,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit,
) {
    DrawSheetFrame(title = draw.name ?: "") {
        EnteredBadge(draw = draw)
        Button(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.text_okay),
            type = ButtonView.Type.GREEN,
            onClick = {
                scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
            },
        )
    }
}

/**
 * The draw's description ("Learn more"). OK closes it.
 */
@Composable
fun DrawLearnMoreSheetContent(
    draw: Draw,
    onDismiss: () -> Unit,
) {
    DrawSheetFrame(title = draw.name ?: "") {
        Text(
            text = draw.description ?: "",
            color = colorResource(R.color.body_text_2),
            style = getTextBody2(),
            textAlign = TextAlign.Center,
        )
        Button(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.text_okay),
            type = ButtonView.Type.BLUE,
            onClick = onDismiss,
        )
    }
}

/** The draw sheets' frame: the sheet's gradient, its title and the content below it. */
@Composable
internal fun DrawSheetFrame(title: String, content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    listOf(
                        colorResource(R.color.nav_bg_top_bar),
                        colorResource(R.color.nav_bg_center_color),
                        colorResource(R.color.nav_bg_tab_bar),
                    ),
                ),
                RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            )
            .padding(start = 32.dp, top = 24.dp, end = 32.dp, bottom = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = title,
            color = colorResource(R.color.primary),
            style = getTextHeadline1(),
            textAlign = TextAlign.Center,
        )
        content()
    }
}

@Composable
private fun TokenRow(token: VirtualToken) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = rememberAsyncImagePainter(token.currency.icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        Text(
            text = token.getValue(),
            color = colorResource(R.color.body_text_1),
            style = getTextHeadline3(),
        )
    }
}

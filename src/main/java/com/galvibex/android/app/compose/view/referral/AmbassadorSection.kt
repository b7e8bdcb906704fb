/*
 * Shows a centred prompt asking whether the user is a content creator, with a small blue button
 * below it inviting them to become an ambassador, stacked in a full-width column. The caller
 * supplies the click handler. The section keeps no state and only passes the click on to the
 * button.
 */
package com.galvibex.android.app.compose.view.referral

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.bodyTextStyle
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.view.button.ButtonView

@Composable
fun AmbassadorSection(
    onClick: (() -> Unit)?,
) {
    // The content has 32dp of padding at the sides and 40dp above and below, with 16dp between the
    // text and the button.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 40.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // TextAlign.Center centres each wrapped line of the prompt, while the column's horizontal
        // alignment only centres the text block as a whole.
        Text(
            text = stringResource(id = R.string.text_are_you_a_content_creator),
            color = colorResource(id = R.color.body_text_1),
            style = bodyTextStyle(),
            textAlign = TextAlign.Center,
        )
        // wrapContentWidth sizes the button to its content, so the column centres it. A null
        // onClick makes the button do nothing.
        Button(
            modifier = Modifier.wrapContentWidth(),
            text = stringResource(id = R.string.button_be_an_ambassador),
            type = ButtonView.Type.BLUE,
            size = ButtonView.Size.SMALL,
            onClick = onClick ?: {},
        )
    }
}

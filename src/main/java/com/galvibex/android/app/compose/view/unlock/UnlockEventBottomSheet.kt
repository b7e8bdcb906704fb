/*
 * Builds a Compose bottom sheet that asks for a password to unlock an event.
 * UnlockEventBottomSheet owns the typed password and an error flag as remembered state, passes
 * them down to the stateless PasswordInput, and hands the typed text to onSubmit when the button
 * is tapped. Two classic Android views, BalanceBarView and ButtonView, are embedded through
 * AndroidView. The description row appears only when the draw's url or, failing that, the mining
 * codeInfo is non-empty.
 */
package com.galvibex.android.app.compose.view.unlock

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextBody2
import com.galvibex.android.app.compose.style.getTextBody3
import com.galvibex.android.app.compose.style.getTextBody4
import com.galvibex.android.app.compose.style.getTextHeadline1
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.model.mining.Mining
import com.galvibex.android.app.view.balance.BalanceBarView
import com.galvibex.android.app.view.button.ButtonView

/**
 * Lays out a fixed balance bar at the top with the title, optional description, password field and
 * unlock button stacked below it. The caller decides what to do with the submitted password
 * through onSubmit.
 */
@Composable
fun UnlockEventBottomSheet(
    draw: Draw?,
    mining: Mining?,
    activity: FragmentActivity?,
    onDismiss: () -> Unit,
    onSubmit: (String) -> Unit
) {
    // remember keeps the text across recompositions only, not across configuration changes, so a
    // rotation starts the field empty again.
    var password by remember { mutableStateOf("") }
    // Starts false; every edit below resets it, so an error message disappears as soon as the user
    // types again.
    var showPasswordError by remember { mutableStateOf(false) }
    // The draw's url wins; mining.codeInfo is used only when draw is null or its url is null. When
    // both are null, the result is null and the description row is skipped.
    val descriptionUrl = draw?.url ?: mining?.codeInfo

    // Gradient runs top to bottom through the three colors. Only the top corners are rounded, so
    // the sheet blends into whatever sits below it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        colorResource(R.color.nav_bg_top_bar),
                        colorResource(R.color.nav_bg_center_color),
                        colorResource(R.color.nav_bg_tab_bar),
                    )
                ),
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
            )
            .padding(bottom = 40.dp)
    ) {
        // The bar and the Column below both start at the top of the same Box, and zIndex 1 draws
        // the bar above the Column wherever they overlap.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .padding(top = 4.dp)
                .zIndex(1f)
        ) {
            // The factory runs once per composition entry, and the activity is passed through as
            // given, even when null.
            AndroidView(
                modifier = Modifier.fillMaxWidth(),
                factory = { context -> BalanceBarView(context, activity) }
            )
        }
        // The 64dp top padding matches the bar's height, so the title starts just below the bar
        // rather than under it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 64.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.text_unlock_event),
                    color = colorResource(R.color.primary),
                    style = getTextHeadline1(),
                    textAlign = TextAlign.Center,
                )

                // isNullOrEmpty skips both null and empty strings and smart-casts descriptionUrl
                // to String for the call.
                if (!descriptionUrl.isNullOrEmpty()) {
                    PasswordDescription(url = descriptionUrl, onClick = {})
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            // The parent holds the value. Each keystroke replaces password and clears the error
            // flag in one callback.
            PasswordInput(
                value = password,
                showError = showPasswordError,
                onValueChange = { value ->
                    password = value
                    showPasswordError = false
                }
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The button is enabled once at least one character is typed. For example, "" gives
            // DISABLED and "a" gives DEFAULT. No other length or content rule is applied here.
            UnlockButton(
                textId = R.string.button_unlock_event,
                type = ButtonView.Type.GOLD,
                state = if (password.length > 0) ButtonView.State.DEFAULT else ButtonView.State.DISABLED,
                onClick = { onSubmit(password) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp)
            )
        }
    }
}

/**
 * Shows a centred prompt followed by a pill-shaped tappable chip that holds a short label and an
 * arrow icon. Taps on the chip go to onClick.
 */
@Composable
fun PasswordDescription(
    url: String,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.text_to_find_password_go),
            color = colorResource(R.color.body_text_2),
            style = getTextBody3()
        )

        // Modifier order matters here. clip comes before background so the fill is rounded, and
        // clickable comes before the inner padding so the whole pill, padding included, is the
        // touch target.
        Box(
            modifier = Modifier
                .padding(start = 4.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(colorResource(R.color.tr_bg_6))
                .clickable { onClick() }
                .padding(horizontal = 8.dp, vertical = 6.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.text_here),
                    color = colorResource(R.color.body_text_1),
                    style = getTextBody3()
                )

                // Arrow icon
                Image(
                    painter = painterResource(R.drawable.ic_arrow_top_right),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            }
        }
    }
}

/**
 * Shows a label, a rounded masked input and an optional error line. The OptIn covers
 * TextFieldDefaults.TextFieldDecorationBox, which Material marks as experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PasswordInput(
    value: String,
    showError: Boolean,
    onValueChange: (String) -> Unit
) {
    // The 32dp side padding matches the unlock button's, so the field and the button line up.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.text_enter_password),
            color = colorResource(R.color.body_text_1),
            style = getTextBody4()
        )

        // The Box supplies the visible frame: rounded background and 16dp inner padding around the
        // text.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(colorResource(R.color.main_bg_1))
                .padding(16.dp)
        ) {
            // PasswordVisualTransformation masks every character on screen while value stays plain
            // text. The decoration box gets VisualTransformation.None because masking is already
            // done by the field. Its indicator colours are transparent and its padding is zero, so
            // it adds no visible frame of its own. Its enabled = false affects only the
            // decoration's colours, not whether the field accepts input.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                textStyle = getTextBody2().copy(color = colorResource(R.color.body_text_1)),
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password
                ),
                decorationBox = { innerTextField ->
                    TextFieldDefaults.TextFieldDecorationBox(
                        value = value,
                        innerTextField = innerTextField,
                        enabled = false,
                        singleLine = true,
                        visualTransformation = VisualTransformation.None,
                        isError = false,
                        interactionSource = remember { MutableInteractionSource() },
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = colorResource(android.R.color.transparent),
                            focusedIndicatorColor = colorResource(android.R.color.transparent),
                            unfocusedIndicatorColor = colorResource(android.R.color.transparent),
                            disabledIndicatorColor = colorResource(android.R.color.transparent)
                        ),
                        contentPadding = PaddingValues(0.dp)
                    )
                }
            )
        }

        // The error text sits under the field inside the same Column, so the 4dp spacing also
        // applies above it.
        if (showError) {
            Text(
                text = stringResource(R.string.text_wrong_password_search_in_link_above),
                color = colorResource(R.color.system_red),
                style = getTextBody4()
            )
        }
    }
}

/**
 * Wraps the View-based ButtonView for Compose at a fixed 56dp height, and the caller's modifier
 * sets width and padding.
 */
@Composable
fun UnlockButton(
    @StringRes textId: Int,
    type: ButtonView.Type,
    state: ButtonView.State,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // The factory runs once, setting the text, type, state and click listener. The update block
    // runs on later recompositions and reapplies only state and text, so a changed type or onClick
    // is not pushed to an existing button.
    AndroidView(
        factory = { context ->
            ButtonView(context).apply {
                setTextId(textId)
                setType(type)
                setState(state)
                setOnClickListener { onClick() }
            }
        },
        modifier = modifier.height(56.dp),
        update = { button ->
            button.setState(state)
            button.setTextId(textId)
        }
    )
}

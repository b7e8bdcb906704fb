/*
 * Draws the withdrawal form as a scrollable bottom-sheet panel: a header with a close button and
 * the claimed amount, then personal, address and PayPal fields, a declaration toggle and a submit
 * button. Every value and error flag is read from WithdrawFormState, and the composables keep no
 * form data of their own. Each edit, toggle tap, close and submit is passed to the caller's
 * callbacks, so the screen only changes once the caller supplies a new state. FormField is the
 * shared single-line input behind all six text fields, and the submit button stays disabled until
 * state.confirmed is true.
 */
package com.galvibex.android.feature.withdraw.ui.step

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.CircleCloseButton
import com.galvibex.android.core.ui.compose.getBottomSheetGradientColors
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.getTextBody2
import com.galvibex.android.core.ui.theme.getTextBody3
import com.galvibex.android.core.ui.theme.getTextHeadline1
import com.galvibex.android.core.ui.theme.getTextHeadline3
import com.galvibex.android.feature.withdraw.state.WithdrawFormState

/**
 * Controlled single-line text input. The field shows only `value`, so typed text appears only if
 * onValueChange leads the caller to pass back an updated value. When isError is true, the outline
 * switches to the error style and errorText is shown below the field. The capitalize flag turns on
 * sentence capitalization in the soft keyboard, and keyboardType chooses the keyboard layout, such
 * as number or email.
 */
@Composable
fun FormField(
    value: String,
    label: String,
    isError: Boolean,
    errorText: String,
    onValueChange: (String) -> Unit,
    capitalize: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text
) {
    // Stacks the field with its optional message so the message sits directly under the input and
    // aligns with its start edge.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(text = label) },
            isError = isError,
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                capitalization = if (capitalize) KeyboardCapitalization.Sentences else KeyboardCapitalization.None,
                keyboardType = keyboardType
            ),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = colorResource(R.color.main_text_primary),
                focusedLabelColor = colorResource(R.color.main_text_secondary),
                unfocusedLabelColor = colorResource(R.color.main_text_secondary),
            )
        )

        // The message is composed only while the flag is set. The caller still resolves errorText
        // on every recomposition, whether or not it is shown.
        if (isError) {
            Text(
                text = errorText,
                color = colorResource(R.color.system_orange),
                modifier = Modifier.padding(start = 16.dp, top = 4.dp),
                style = getTextBody2()
            )
        }
    }
}

/**
 * Full form step that is driven only by state. onFieldChange gets one string made of a field-name
 * prefix followed by the new text, with no separator. For example, typing "10001" in the zip field
 * sends "zipCode10001". onConfirmClick is only a tap report, and the composable never changes
 * state.confirmed itself. amount is used only for the header title.
 */
@Composable
fun WithdrawFormStep(
    state: WithdrawFormState,
    amount: Int,
    onFieldChange: (String) -> Unit,
    onConfirmClick: () -> Unit,
    onSubmit: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered across recompositions so the scroll position survives each keystroke. The Column
    // below scrolls because the header, six fields and declaration can be taller than the space
    // the sheet gets.
    val scrollState = rememberScrollState()
    // Only the top corners are rounded, giving a sheet edge at the top. The vertical gradient
    // fills the clipped shape behind the scrolling content.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(brush = Brush.verticalGradient(colors = getBottomSheetGradientColors())),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp
                )
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Header
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Wraps onClose so the header button triggers only the caller's close handling.
                CircleCloseButton(onClick = { onClose() })
                // amount is formatted by Utility.formatUsdCents, and the result fills the
                // placeholder in text_claiming_x.
                Text(
                    text = stringResource(
                        R.string.text_claiming_x,
                        Utility.formatUsdCents(amount, true)
                    ),
                    style = getTextHeadline1(),
                    color = colorResource(R.color.main_text_primary),
                    textAlign = TextAlign.Center
                )
                // Empty right-hand spacer. With SpaceBetween and three children, it keeps the
                // title between the close button and this box. With only two children, the title
                // would be pushed to the far end of the row.
                Box(modifier = Modifier.size(32.dp))
            }

            // Compliance text
            Text(
                text = stringResource(R.string.text_declaration_of_compliance_and_release_form),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                style = getTextBody3(),
                color = colorResource(R.color.main_text_secondary),
                textAlign = TextAlign.Center
            )

            // Personal Information
            Text(
                text = stringResource(R.string.text_personal_info),
                style = getTextHeadline3(),
                color = colorResource(R.color.main_text_primary),
                modifier = Modifier.padding(top = 8.dp)
            )

            // Sends "fullName" with the typed text appended, so an input of "Ann Lee" arrives as
            // "fullNameAnn Lee". Whatever reads the string has to separate it using the known
            // prefix.
            FormField(
                value = state.fullName,
                label = stringResource(R.string.text_full_name),
                isError = state.fullNameError,
                errorText = stringResource(R.string.text_field_cannot_be_empty),
                onValueChange = { onFieldChange("fullName$it")
                },
                capitalize = true
            )

            // Address Section
            Text(
                text = stringResource(R.string.text_address),
                style = getTextHeadline3(),
                color = colorResource(R.color.main_text_primary),
                modifier = Modifier.padding(top = 8.dp)
            )

            // Street, city and country use the same empty-field message. Only zip code and PayPal
            // email get their own messages.
            FormField(
                value = state.street,
                label = stringResource(R.string.text_street),
                isError = state.streetError,
                errorText = stringResource(R.string.text_field_cannot_be_empty),
                onValueChange = { onFieldChange("street$it") },
                capitalize = true
            )

            FormField(
                value = state.city,
                label = stringResource(R.string.text_city),
                isError = state.cityError,
                errorText = stringResource(R.string.text_field_cannot_be_empty),
                onValueChange = { onFieldChange("city$it") },
                capitalize = true
            )

            // The number keyboard is requested but not enforced, because pasted or
            // hardware-keyboard text can still contain other characters. Any check behind
            // zipCodeError is done outside this composable.
            FormField(
                value = state.zipCode,
                label = stringResource(R.string.text_zip_code),
                isError = state.zipCodeError,
                errorText = stringResource(R.string.text_incorect_zip_code),
                onValueChange = { onFieldChange("zipCode$it") },
                keyboardType = KeyboardType.Number
            )

            // Sent with the "country" prefix, and sentence capitalization is on, like the other
            // address text fields.
            FormField(
                value = state.country,
                label = stringResource(R.string.text_country),
                isError = state.countryError,
                errorText = stringResource(R.string.text_field_cannot_be_empty),
                onValueChange = { onFieldChange("country$it") },
                capitalize = true
            )

            // Financial Credentials
            Text(
                text = stringResource(R.string.text_financial_credentials),
                style = getTextHeadline3(),
                color = colorResource(R.color.main_text_primary),
                modifier = Modifier.padding(top = 8.dp)
            )

            // Uses the email keyboard with no auto-capitalization. Its error message asks for a
            // valid address rather than reporting an empty field.
            FormField(
                value = state.paypalEmail,
                label = stringResource(R.string.text_paypal_account),
                isError = state.paypalEmailError,
                errorText = stringResource(R.string.text_enter_valid_email_address),
                onValueChange = { onFieldChange("paypalEmail$it") },
                keyboardType = KeyboardType.Email,
            )

            // Declaration Section
            Text(
                text = stringResource(R.string.text_declaration),
                style = getTextHeadline3(),
                color = colorResource(R.color.main_text_primary),
                modifier = Modifier.padding(top = 8.dp)
            )

            // Confirmation checkbox
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onConfirmClick() }
                    .padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Zastępcza wersja checkboxa używająca Box i tekstu
                val checkboxColor = if (state.confirmed) {
                    // The whole Row is clickable and includes the vertical padding added after
                    // clickable, so a tap on the box or the text calls onConfirmClick. The fill
                    // color only reflects state.confirmed.
                    colorResource(R.color.body_bg_7)
                } else {
                    colorResource(R.color.body_bg_3)
                }

                // A 24dp rounded square drawn with the color picked above, with its content
                // centered.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(color = checkboxColor),
                    contentAlignment = Alignment.Center
                ) {
                    // The check glyph is composed only while confirmed, so an unconfirmed box is a
                    // plain filled square.
                    if (state.confirmed) {
                        // Zastępcza wersja ikony potwierdzenia
                        Text(
                            text = "\u2713",
                            color = colorResource(R.color.white)
                        )
                    }
                }

                // weight(1f) gives the declaration text the width left over after the box and
                // spacing, so long text wraps instead of pushing the box off-screen. The submit
                // button below stays disabled until confirmed becomes true.
                Text(
                    text = stringResource(R.string.text_i_declare_the_above_stated_is_true),
                    color = colorResource(R.color.main_text_secondary),
                    style = getTextBody2(),
                    modifier = Modifier.weight(1f)
                )
            }

            // Submit button
            renderButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 24.dp),
                text = stringResource(R.string.text_submit),
                type = ButtonView.Type.PRIMARY,
                state = if (state.confirmed) ButtonView.State.DEFAULT
                else ButtonView.State.DISABLED,
                onClick = { onSubmit() }
            )
        }
    }
}

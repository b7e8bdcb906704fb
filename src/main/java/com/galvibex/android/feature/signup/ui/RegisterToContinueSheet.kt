/*
 * Draws the register-to-continue sheet in one of two layouts chosen by the account-found flag.
 * When no account was found it shows the caller's title, description and a Google-branded button.
 * When an account was found it ignores those texts and shows fixed resource strings, an alert
 * image, a switch-accounts button and a back-to-registration row. A close button sits above both
 * layouts. The function holds no state; every action goes out through the lambdas the caller
 * passes in.
 */
package com.galvibex.android.feature.signup.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.CircleCloseButton
import com.galvibex.android.core.ui.compose.getBottomSheetGradientColors
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.getTextBody2
import com.galvibex.android.core.ui.theme.getTextButton1
import com.galvibex.android.core.ui.theme.getTextHeadline1

@Composable
fun RegisterToContinueSheet(
    title: String,
    description: String,
    ctaText: String,
    accountFound: Boolean,
    onClose: () -> Unit,
    onGoogleClick: () -> Unit,
    onSwitchAccounts: () -> Unit,
    onBackToRegistration: () -> Unit,
) {
    // Only the top corners are rounded, so the sheet looks attached to the bottom edge while the
    // gradient fills the full width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.verticalGradient(colors = getBottomSheetGradientColors()),
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The 60dp bottom padding keeps the last control clear of the screen's lower edge in both
        // layouts.
        Column(
            modifier = Modifier.padding(bottom = 60.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The close button is drawn before the branch, so it appears in either layout at the
            // top-start corner.
            CircleCloseButton(
                onClick = onClose,
                modifier = Modifier.padding(16.dp)
            )
            
            // The false branch uses the caller's texts; the true branch uses only fixed resource
            // strings, so title, description and ctaText have no effect there.
            if (!accountFound) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The title has no horizontal padding here, unlike the description and button
                    // below, so a long title can run closer to the edges.
                    Text(
                        text = title,
                        color = colorResource(id = R.color.main_text_primary),
                        style = getTextHeadline1()
                    )
                    
                    Spacer(Modifier.height(16.dp))
                    
                    // The description is centred within 32dp side insets, and its text alignment
                    // centres wrapped lines too.
                    Text(
                        text = description,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp),
                        color = colorResource(id = R.color.main_text_secondary),
                        textAlign = TextAlign.Center,
                        style = getTextBody2()
                    )
                    
                    // Vertical spacing runs 16dp after the title and 48dp before the button, which
                    // separates the text block from the action.
                    Spacer(Modifier.height(48.dp))
                    
                    // onGoogleClick is the only action reachable in this layout, apart from close.
                    renderButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp),
                        text = ctaText,
                        type = ButtonView.Type.WHITE,
                        size = ButtonView.Size.DEFAULT,
                        leftIconRes = R.drawable.ic_google,
                        onClick = onGoogleClick,
                        state = ButtonView.State.DEFAULT
                    )
                }
            } else {
                // Here the 32dp side padding sits on the column itself, so it applies to every
                // child in this layout at once.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The headline comes from a string resource and follows the app's locale
                    // rather than caller input.
                    Text(
                        text = stringResource(id = R.string.text_account_found),
                        color = colorResource(id = R.color.main_text_primary),
                        style = getTextHeadline1()
                    )
                    
                    Spacer(Modifier.height(16.dp))
                    
                    // Gaps in this layout run 16dp, 16dp, 24dp and 16dp between title, message,
                    // image, button and row.
                    Text(
                        text = stringResource(id = R.string.text_do_you_want_to_switch_accounts_new),
                        color = colorResource(id = R.color.main_text_secondary),
                        textAlign = TextAlign.Center,
                        style = getTextBody2()
                    )
                    
                    Spacer(Modifier.height(16.dp))
                    
                    // The image has no content description, so screen readers skip it.
                    Image(
                        painter = painterResource(id = R.drawable.alert_icon),
                        contentDescription = null,
                        modifier = Modifier.size(112.dp)
                    )
                    
                    Spacer(Modifier.height(24.dp))
                    
                    // onSwitchAccounts fires only from this layout, so with accountFound false the
                    // callback can never be invoked.
                    renderButton(
                        text = stringResource(id = R.string.text_switch_accounts),
                        type = ButtonView.Type.PRIMARY,
                        size = ButtonView.Size.DEFAULT,
                        onClick = onSwitchAccounts,
                        state = ButtonView.State.DEFAULT
                    )
                    
                    Spacer(Modifier.height(16.dp))
                    
                    // The whole 56dp-tall full-width row is clickable, which gives a larger touch
                    // target than the text alone.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp)
                            .clickable(onClick = onBackToRegistration)
                    ) {
                        // Kotlin's uppercase uses the invariant locale, so the casing is the same
                        // on every device language.
                        Text(
                            text = stringResource(id = R.string.text_back_to_registration).uppercase(),
                            color = colorResource(id = R.color.main_text_primary),
                            style = getTextButton1()
                        )
                    }
                }
            }
        }
    }
}

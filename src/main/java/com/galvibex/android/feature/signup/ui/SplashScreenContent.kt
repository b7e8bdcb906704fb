/*
 * Draws the splash layout: a full-screen cropped background, a bottom gradient, and a column with
 * the start button, the Google button and the terms text. It also draws a dimmed overlay with a
 * spinner while loading. Tapping the terms text sets showSheet, which shows a modal bottom sheet
 * with the signup terms. Accepting, closing or dismissing the sheet sets showSheet back to false.
 * Accept and close also call the caller's callbacks first. The terms string resource is turned
 * into an AnnotatedString once, so its underline markup survives in Compose Text.
 */
package com.galvibex.android.feature.signup.ui

import android.text.Spanned
import android.text.style.UnderlineSpan
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.LoadingIndicator
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.getTextBody4

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SplashScreenContent(
    backgroundPainter: Painter,
    isLoading: Boolean,
    onStartClick: () -> Unit,
    onGoogleClick: () -> Unit,
    onSheetAccept: () -> Unit,
    onSheetClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This is local UI state that only controls whether the terms sheet is in the composition. It
    // is never exposed to the caller.
    val showSheet = remember { mutableStateOf(false) }
    // With skipPartiallyExpanded set to false, the sheet can rest in a partially expanded state
    // before full expansion.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val context = LocalContext.current
    // Converts the underline spans of the terms resource into an AnnotatedString
    val term2: AnnotatedString = remember {
        // getText keeps the resource's styling spans, while getString would drop them. The result
        // is Spanned only when the resource has markup.
        val cs = context.getText(R.string.text_by_continue_you_agree_terms2)
        if (cs is Spanned) {
            buildAnnotatedString {
                // The plain text is appended first so the builder's length equals the source
                // length. That lets the span query below cover the whole text.
                append(cs.toString())
                val spans = cs.getSpans(0, length, Any::class.java)
                spans.forEach { span ->
                    val start = cs.getSpanStart(span)
                    val end = cs.getSpanEnd(span)
                    // Only underline spans are carried over. Any other span type in the resource
                    // is read but dropped, so that styling will not show.
                    if (span is UnderlineSpan) {
                        addStyle(
                            SpanStyle(textDecoration = TextDecoration.Underline),
                            start, end
                        )
                    }
                }
            }
        } else {
            // This is the fallback for a resource without markup: the plain text with no styles.
            AnnotatedString(context.getString(R.string.text_by_continue_you_agree_terms2))
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The background is drawn first, so the gradient, the content and the overlay all stack
        // above it.
        Image(
            painter = backgroundPainter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // gradient bottom
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(224.dp)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            colorResource(id = R.color.body_bg_11)
                        )
                    )
                )
                .align(Alignment.BottomCenter)
        )
        // content
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Its onClick is the anonymous-registration action supplied by SplashScreen.
            renderButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.button_start),
                type = ButtonView.Type.PRIMARY,
                onClick = onStartClick
            )
            renderButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.text_continue_with_google),
                type = ButtonView.Type.WHITE,
                icon = R.drawable.ic_google,
                withAnim = true,
                onClick = onGoogleClick
            )
            // The whole text block is the tap target. A tap opens the terms sheet instead of
            // following any link inside the text.
            Text(
                text = term2,
                modifier = Modifier.clickable { showSheet.value = true },
                color = colorResource(id = R.color.white),
                textAlign = TextAlign.Center,
                style = getTextBody4()
            )
        }
        // This overlay is declared last in the Box, so it draws above every other child. It uses
        // black at 40 percent alpha with a centred LoadingIndicator.
        if (isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.4f)),
                contentAlignment = Alignment.Center
            ) { LoadingIndicator() }
        }
    }
    // The sheet sits outside the Box. It is composed only while showSheet is true and removed
    // again when that flag is cleared.
    if (showSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showSheet.value = false },
            sheetState = sheetState
        ) {
            // Each handler calls the caller's callback before hiding the sheet. A plain dismissal,
            // such as a swipe or outside tap, only hides it and calls neither callback.
            SignupTermsSheetContent(
                onAccept = {
                    onSheetAccept()
                    showSheet.value = false
                },
                onClose = {
                    onSheetClose()
                    showSheet.value = false
                }
            )
        }
    }
}

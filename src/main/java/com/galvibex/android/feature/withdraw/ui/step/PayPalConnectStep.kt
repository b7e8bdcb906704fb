/*
 * Shows a full-screen white WebView that opens authUrl. A PayPalWebViewClient watches its
 * navigations for redirectUrl and hands any extracted code to onCodeReceived. A close button over
 * the top-left corner calls onClose.
 */
package com.galvibex.android.feature.withdraw.ui.step

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.galvibex.android.core.ui.compose.CircleCloseButton

@Composable
internal fun PayPalConnectStep(
    redirectUrl: String,
    authUrl: String,
    onCodeReceived: (String) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The factory is remembered with the three inputs as keys, so recompositions with the same
    // values reuse the same lambda.
    val webViewFactory = remember(redirectUrl, authUrl, onCodeReceived) {
        { context: Context ->
            WebView(context).apply {
                // The client is attached before loadUrl, so navigations that follow the first load
                // already pass through it.
                webViewClient = PayPalWebViewClient(redirectUrl, onCodeReceived)
                loadUrl(authUrl)
            }
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White),
    ) {
        AndroidView(
            factory = webViewFactory,
            modifier = Modifier.fillMaxSize(),
        )

        // It is declared after the AndroidView in the same Box, so it is drawn on top of the web
        // content.
        CircleCloseButton(
            onClose,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(16.dp),
        )
    }
}

package com.galvibex.android.feature.withdraw.ui.step

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

// Catches the redirect to pull out the authorization code; other URLs keep loading in the same view.
internal class PayPalWebViewClient(
    private val redirectUrl: String,
    private val onCodeReceived: (String) -> Unit,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url.toString()
        // This is a substring match, so any URL containing redirectUrl counts. The redirect page
        // itself never loads, and a missing or empty code does nothing.
        if (url.contains(redirectUrl)) {
            val uri = Uri.parse(url)
            val code = uri.getQueryParameter("code")

            if (!code.isNullOrEmpty()) {
                onCodeReceived.invoke(code)
            }
        } else {
            view?.loadUrl(url)
        }

        // Always true, so every navigation goes through this method.
        return true
    }
}

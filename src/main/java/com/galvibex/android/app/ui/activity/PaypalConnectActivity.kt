/*
 * Runs a web page in a WebView with JavaScript on, starting at the address passed in the intent
 * extra, and checks each navigation for a redirect back to the app's own domain and PayPal path.
 * When that redirect carries a code query parameter, the screen sets RESULT_OK and closes. Every
 * other navigation is loaded in the same WebView.
 */
package com.galvibex.android.app.ui.activity

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.base.NetworkActivity
import kotlinx.android.synthetic.main.activity_terms_of_use.*

class PaypalConnectActivity : NetworkActivity() {

    private var url = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra leaves url empty, and the WebView is then asked to load an empty
        // address.
        url = intent.getStringExtra(EXTRA_URL) ?: ""

        setActionBarLayout(R.layout.ab_custom_view_black)
        setupWebView()
    }

    private fun setupWebView() {
        webView.settings.javaScriptEnabled = true

        webView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url.toString()
                val uri = Uri.parse(url)
                // A URL without a host, such as a mail link, matches no domain.
                val domain = uri.host ?: ""
                // Accepts the exact host or any subdomain of it, compared without regard to case.
                // A host that only shares the suffix, without the separating dot, does not match.
                val isOwnDomain = domain.equals("company.example", ignoreCase = true) ||
                        domain.endsWith(".company.example", ignoreCase = true)
                if (isOwnDomain && url.contains("company.example/paypal")) {
                    if (uri.getQueryParameter("code") != null) {
                        try {
                            val paypalCode = uri.getQueryParameter("code")
                            setResult(RESULT_OK)
                            onBackPressed()
                        } catch (e: Exception) {
                            Log.e("PAYPAL error", e.message ?: "xxx")
                            // the query holds the authorization code, so it is left out of the log
                            Log.e("PAYPAL error", uri.buildUpon().clearQuery().build().toString())
                        }

                        return true
                    }
                }

                webView.loadUrl(url)
                // Returning true after loading the address here keeps every navigation inside this
                // WebView instead of handing it to another app.
                return true
            }
        })

        webView.loadUrl(url)
    }

    override fun getLayoutResId() = R.layout.activity_terms_of_use

    companion object {
        private const val EXTRA_URL = "link"
    }
}

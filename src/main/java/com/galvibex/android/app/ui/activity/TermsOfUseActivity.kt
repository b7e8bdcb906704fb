package com.galvibex.android.app.ui.activity

import com.galvibex.android.app.util.AppUtils
import android.content.Context
import android.os.Bundle
import android.webkit.WebViewClient

import com.chartboost.heliumsdk.impl.fy
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.base.NetworkActivity
import kotlinx.android.synthetic.main.activity_terms_of_use.*

class TermsOfUseActivity : NetworkActivity() {

    private fun setupWebView() {
        // A plain WebViewClient keeps link taps loading inside this WebView instead of opening an
        // external browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(fy.c())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActionBarLayout(R.layout.ab_custom_view_black)
        setupWebView()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_terms_of_use
    }

    /**
     * Static methods
     */
    companion object Launcher {
        /**
         * This does not start this activity; it passes the same URL from fy.c() to tc3.J0.
         */
        @JvmStatic fun launch(context: Context) {
            AppUtils.openUrl(context, fy.c())
        }
    }
}

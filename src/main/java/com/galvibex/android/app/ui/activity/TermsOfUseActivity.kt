package com.galvibex.android.app.ui.activity

import com.galvibex.android.app.util.AppUtils
import android.content.Context
import android.os.Bundle
import android.webkit.WebViewClient


import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.base.NetworkActivity
import kotlinx.android.synthetic.main.activity_terms_of_use.*

class TermsOfUseActivity : NetworkActivity() {

    private fun setupWebView() {
        // A plain WebViewClient keeps link taps loading inside this WebView instead of opening an
        // external browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(WebFragment.Type.TERMS_OF_USE.url)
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
         * This does not start this activity; it opens the same terms page (WebFragment.Type.TERMS_OF_USE) through AppUtils.openUrl.
         */
        @JvmStatic fun launch(context: Context) {
            AppUtils.openUrl(context, WebFragment.Type.TERMS_OF_USE.url)
        }

        /**
         * The older sign-up and onboarding screens open this screen; they say whether they came from
         * sign-up, and the screen shows the same page either way.
         */
        @JvmStatic fun start(context: Context, fromSignUp: Boolean) {
            context.startActivity(android.content.Intent(context, TermsOfUseActivity::class.java))
        }
    }
}

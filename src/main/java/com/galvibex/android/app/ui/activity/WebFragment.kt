/*
 * Builds a WebView in code, with no layout, and loads the page named by its Type argument.
 */
package com.galvibex.android.app.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * A web page of the app's own site, opened inside the app; links stay in the same view.
 */
class WebFragment : Fragment() {

    /**
     * Each constant carries the address its page loads.
     */
    enum class Type(val url: String) {
        TERMS_OF_USE("https://prizes.example/terms-of-service?plain=true"),
        PRIVACY_POLICY("https://prizes.example/privacy-policy?plain=true"),
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        // With a WebViewClient set, links open in this view and are not handed to another app.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        // Without an argument the terms page is shown.
        val type = arguments?.getSerializable(ARG_TYPE) as? Type ?: Type.TERMS_OF_USE
        webView.loadUrl(type.url)
        return webView
    }

    companion object {
        private const val ARG_TYPE = "arg_type"

        fun newInstance(type: Type): WebFragment {
            val fragment = WebFragment()
            // The type travels in the arguments, so it survives the fragment being recreated.
            fragment.arguments = Bundle().apply { putSerializable(ARG_TYPE, type) }
            return fragment
        }
    }
}

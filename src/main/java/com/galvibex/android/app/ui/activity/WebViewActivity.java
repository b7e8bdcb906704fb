/*
 * Shows one web page in a WebView, using the URL from the "url" intent extra and the title from
 * the "title" extra, with a black custom action bar.
 */
package com.galvibex.android.app.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.galvibex.android.app.R;

import com.galvibex.android.app.ui.activity.base.LayoutActivity;

public class WebViewActivity extends LayoutActivity {

    @BindView(R.id.wv)
    WebView mWebView;

    String url;

    private void setupWebViewClient() {
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBarView(R.layout.ab_custom_view_black);
        url = getIntent().getStringExtra("url");
        setTitle(getIntent().getStringExtra("title"));

        setupWebViewClient();
        mWebView.loadUrl(url);

    }
}

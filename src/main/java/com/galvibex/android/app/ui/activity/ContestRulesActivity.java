/*
 * Screen that loads a fixed contest-rules address into its WebView on creation, with slide-up
 * entry and slide-down exit animations.
 */
package com.galvibex.android.app.ui.activity;

import com.galvibex.android.app.util.AppUtils;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.NetworkActivity;

/**
 * Shows the contest rules in an in-app WebView. start does not launch this activity; it passes the
 * same URL to AppUtils.openUrl.
 */
public class ContestRulesActivity extends NetworkActivity {

    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contest_rules;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the black custom action bar layout.
        setActionBarLayout(R.layout.ab_custom_view_black);
        // The client is set before loadUrl, so the page and the links followed from it load inside
        // this WebView rather than in an external browser.
        setupWebView();
        mWebView.loadUrl("https://prizes.contests.example/contest-rules?plain=true");
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (isFinishing()) {
            // Only a finishing activity slides down; a pause for another screen keeps the default
            // transition.
            overridePendingTransition(R.anim.anim_no_change, R.anim.anim_slide_down);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applied on every start, including returns from another screen, not only on the first
        // launch.
        overridePendingTransition(R.anim.anim_slide_up, R.anim.anim_no_change);
    }

    public static void start(Context context) {
        AppUtils.openUrl(context, "https://prizes.contests.example/contest-rules?plain=true");
    }

    private void setupWebView() {
        mWebView.setWebViewClient(new WebViewClient());
    }

}

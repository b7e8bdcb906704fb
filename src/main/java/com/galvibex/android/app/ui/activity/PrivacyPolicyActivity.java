/*
 * Shows the privacy policy as a web view under a black custom action bar. It slides up on every
 * start and slides down only when it is finishing. The static launch helper does not open this
 * screen: it passes the policy URL from WebFragment.Type to AppUtils.openUrl.
 */
package com.galvibex.android.app.ui.activity;

import com.galvibex.android.app.util.AppUtils;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;


import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.NetworkActivity;

public class PrivacyPolicyActivity extends NetworkActivity {
  @BindView(R.id.webView)
  WebView mWebView;

  private void setupWebView() {
    // A plain WebViewClient keeps page loads inside this WebView instead of handing them to
    // another app.
    mWebView.setWebViewClient(new WebViewClient());
    // Marks the result as cancelled up front, so a caller waiting for a result gets
    // RESULT_CANCELED unless it is changed later.
    setResult(Activity.RESULT_CANCELED, null);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setActionBarLayout(R.layout.ab_custom_view_black);
    setupWebView();
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (isFinishing()) {
      overridePendingTransition(R.anim.anim_no_change, R.anim.anim_slide_down);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    overridePendingTransition(R.anim.anim_slide_up, R.anim.anim_no_change);
  }

  public static void launch(Context context) {
    AppUtils.openUrl(context, WebFragment.Type.PRIVACY_POLICY.getUrl());
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_privacy_policy;
  }
}

/*
 * Binds PrivacyPolicyActivity's web view after the base binding, and unbind clears it before the
 * base fields. The lookup is required, so a layout without a webView id fails when the binding is
 * built rather than later.
 */
package com.galvibex.android.app.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import com.galvibex.android.app.ui.activity.base.BaseActivity_ViewBinding;
import com.galvibex.android.app.R;

public class PrivacyPolicyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PrivacyPolicyActivity privacyPolicyActivity;

  @UiThread
  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
    super(target, source);

    this.privacyPolicyActivity = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    PrivacyPolicyActivity target = this.privacyPolicyActivity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any second unbind throw instead of clearing the fields
    // twice.
    this.privacyPolicyActivity = null;

    target.mWebView = null;

    super.unbind();
  }
}

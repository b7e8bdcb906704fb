/*
 * Binds the rules screen's WebView after the base binding and clears it before releasing the base
 * on unbind; a missing webView id, or one that is not a WebView, throws at bind time.
 */
package com.galvibex.android.app.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.BaseActivity_ViewBinding;

public class ContestRulesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ContestRulesActivity target;

  @UiThread
  public ContestRulesActivity_ViewBinding(ContestRulesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    ContestRulesActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    super.unbind();
  }
}

/*
 * Binds TermsOfUseActivity's web view and accept layout from a source view, and routes clicks on
 * btn_accept to onAcceptClicked through a debouncing listener. unbind clears these fields and the
 * listener before delegating to super, and it throws if called a second time.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.BaseActivity_ViewBinding;

public class TermsOfUseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TermsOfUseActivity target;

  private View viewAccept;

  @UiThread
  public TermsOfUseActivity_ViewBinding(final TermsOfUseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mAcceptLayout = Utils.findRequiredViewAsType(source, R.id.layout_accept, "field 'mAcceptLayout'", FrameLayout.class);
    // Only the method is bound here, so the button view is kept in viewAccept just to detach its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.btn_accept, "method 'onAcceptClicked'");
    viewAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onAcceptClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TermsOfUseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mAcceptLayout = null;

    viewAccept.setOnClickListener(null);
    viewAccept = null;

    super.unbind();
  }
}

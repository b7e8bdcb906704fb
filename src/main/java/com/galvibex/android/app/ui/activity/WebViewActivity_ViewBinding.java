/*
 * Binds WebViewActivity's WebView from the wv id after the BaseActivity binding has run, and
 * clears the field on unbind. The lookup is required, so a layout without that id, or with a view
 * of another type, fails at bind time.
 */
package com.galvibex.android.app.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.BaseActivity_ViewBinding;

public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WebViewActivity target;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target,
                                       View source) {
        super(target, source);
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'mWebView'",
                WebView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;

        super.unbind();
    }
}

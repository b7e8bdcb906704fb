/*
 * Binds the unsupported-version screen's download button into UnsupportedVersionActivity after the
 * base window views, and clears it again on unbind. The button is looked up as a TextView and is
 * required. A layout that lacks the id, or holds a non-TextView under it, fails when the binding
 * is built.
 */
package com.galvibex.android.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.BaseActivity_ViewBinding;

public class UnsupportedVersionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UnsupportedVersionActivity unsupportedVersionActivity;

  @UiThread
  public UnsupportedVersionActivity_ViewBinding(UnsupportedVersionActivity target, View source) {
    super(target, source);

    this.unsupportedVersionActivity = target;

    target.mButtonDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'mButtonDownload'", TextView.class);
  }

  @Override
  public void unbind() {
    UnsupportedVersionActivity target = this.unsupportedVersionActivity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.unsupportedVersionActivity = null;

    target.mButtonDownload = null;

    super.unbind();
  }
}

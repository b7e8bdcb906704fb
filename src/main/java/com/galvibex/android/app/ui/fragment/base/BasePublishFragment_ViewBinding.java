/*
 * Binds and clears BasePublishFragment's publish view. The constructor finds R.id.publishView in
 * the inflated view as a PublishView and stores it on the fragment; unbind nulls that field and
 * can succeed once only.
 */
package com.galvibex.android.app.ui.fragment.base;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.PublishView;

public class BasePublishFragment_ViewBinding implements Unbinder {
  private BasePublishFragment target;

  @UiThread
  public BasePublishFragment_ViewBinding(BasePublishFragment target, View source) {
    this.target = target;

    target.mPublishParent = Utils.findRequiredViewAsType(source, R.id.publishView, "field 'mPublishParent'", PublishView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePublishFragment target = this.target;
    // target is cleared before the field, so a second unbind call fails this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPublishParent = null;
  }
}

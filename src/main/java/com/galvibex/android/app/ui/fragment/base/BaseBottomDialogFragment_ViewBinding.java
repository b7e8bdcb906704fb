/*
 * Fills and clears BaseBottomDialogFragment.mRoot. The constructor looks up R.id.root in the
 * inflated view, and unbind nulls both the field and the held target, so a second unbind throws
 * IllegalStateException.
 */
package com.galvibex.android.app.ui.fragment.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvibex.android.app.R;

public class BaseBottomDialogFragment_ViewBinding implements Unbinder {
  private BaseBottomDialogFragment target;

  @UiThread
  public BaseBottomDialogFragment_ViewBinding(BaseBottomDialogFragment target, View source) {
    this.target = target;

    target.mRoot = source.findViewById(R.id.root);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBottomDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
  }
}

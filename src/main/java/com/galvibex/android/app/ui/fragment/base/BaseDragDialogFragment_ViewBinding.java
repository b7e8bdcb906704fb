/*
 * Binds BaseDragDialogFragment.mDraggingParent to the DraggingView with id draggingView, and
 * clears it on unbind; subclass bindings such as the success dialog's call into this one first.
 */
package com.galvibex.android.app.ui.fragment.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.galvibex.android.app.R;
import com.galvibex.android.app.view.DraggingView;

public class BaseDragDialogFragment_ViewBinding implements Unbinder {
  private BaseDragDialogFragment target;

  @UiThread
  public BaseDragDialogFragment_ViewBinding(BaseDragDialogFragment target, View source) {
    this.target = target;

    // The lookup is optional, so an absent id gives null, but a view of another type makes
    // ButterKnife throw IllegalStateException naming the field.
    target.mDraggingParent = Utils.findOptionalViewAsType(source, R.id.draggingView, "field 'mDraggingParent'", DraggingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDragDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDraggingParent = null;
  }
}

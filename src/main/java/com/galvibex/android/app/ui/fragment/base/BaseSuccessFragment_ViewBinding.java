/*
 * Adds the success dialog's mRootView (layout_root, a FrameLayout) on top of the drag-dialog
 * binding, which the constructor runs first, so mDraggingParent is filled as well.
 */
package com.galvibex.android.app.ui.fragment.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import com.galvibex.android.app.R;

public class BaseSuccessFragment_ViewBinding extends BaseDragDialogFragment_ViewBinding {
  private BaseSuccessFragment target;

  @UiThread
  public BaseSuccessFragment_ViewBinding(BaseSuccessFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRootView = Utils.findOptionalViewAsType(source, R.id.layout_root, "field 'mRootView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;

    // Its own field is cleared first, then the parent clears its field and makes its own
    // already-cleared check on its own target.
    super.unbind();
  }
}

/*
 * Binds and clears the single close-button field of TiersExplanationDialogFragment, after the
 * parent binding fills the base dialog's fields and before the parent clears them. The lookup
 * throws if the layout has no btn_close view, and unbind() may run only once; a second call throws
 * IllegalStateException.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment_ViewBinding;

public class TiersExplanationDialogFragment_ViewBinding extends BaseDragDialogFragment_ViewBinding {
  private TiersExplanationDialogFragment target;

  @UiThread
  public TiersExplanationDialogFragment_ViewBinding(TiersExplanationDialogFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mButtonClose = Utils.findRequiredView(source, R.id.btn_close, "field 'mButtonClose'");
  }

  @Override
  public void unbind() {
    TiersExplanationDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonClose = null;

    super.unbind();
  }
}

/*
 * ButterKnife binding for HintDialogFragment. The constructor runs the base bindings first, then
 * stores the layout's root view in mLayoutRoot; unbind clears that field before running the base
 * unbind.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment_ViewBinding;

/**
 * Binds the hint dialog's tappable content after the base class bindings.
 */
public class HintDialogFragment_ViewBinding extends BaseDragDialogFragment_ViewBinding {
  private HintDialogFragment boundTarget;

  @UiThread
  public HintDialogFragment_ViewBinding(HintDialogFragment target, View source) {
    super(target, source);

    boundTarget = target;
    // findRequiredView fails, naming the field, when the inflated layout has no layout_root.
    target.mLayoutRoot = Utils.findRequiredView(source, R.id.layout_root, "field 'mLayoutRoot'");
  }

  @Override
  public void unbind() {
    HintDialogFragment target = boundTarget;
    // boundTarget is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundTarget = null;

    target.mLayoutRoot = null;

    super.unbind();
  }
}

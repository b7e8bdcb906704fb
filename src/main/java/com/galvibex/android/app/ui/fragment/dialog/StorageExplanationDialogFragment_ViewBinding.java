/*
 * Connects the dialog's two button fields to their views in the given root, and later clears them.
 * Each lookup fails with an error naming the field if its id is absent. unbind may run only once
 * and throws if the bindings were already cleared. It releases this class's fields before the
 * superclass's bindings.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment_ViewBinding;

public class StorageExplanationDialogFragment_ViewBinding extends BaseDragDialogFragment_ViewBinding {
  private StorageExplanationDialogFragment target;

  @UiThread
  public StorageExplanationDialogFragment_ViewBinding(StorageExplanationDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mButtonClose = Utils.findRequiredView(source, R.id.btn_close, "field 'mButtonClose'");
    target.mButtonAllowStorage = Utils.findRequiredView(source, R.id.btn_allow_storage, "field 'mButtonAllowStorage'");
  }

  @Override
  public void unbind() {
    StorageExplanationDialogFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mButtonClose = null;
    target.mButtonAllowStorage = null;

    super.unbind();
  }
}

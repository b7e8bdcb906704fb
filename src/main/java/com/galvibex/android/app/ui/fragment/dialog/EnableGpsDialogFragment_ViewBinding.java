/*
 * Finds the GPS dialog's close and enable views in the inflated layout as plain Views and stores
 * them in the fragment's fields; unbind clears them once.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class EnableGpsDialogFragment_ViewBinding implements Unbinder {
  private EnableGpsDialogFragment target;

  @UiThread
  public EnableGpsDialogFragment_ViewBinding(EnableGpsDialogFragment target, View source) {
    this.target = target;

    target.mBtnClose = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose'");
    target.mBtnEnableGps = Utils.findRequiredView(source, R.id.btn_enable_gps, "field 'mBtnEnableGps'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EnableGpsDialogFragment target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnClose = null;
    target.mBtnEnableGps = null;
  }
}

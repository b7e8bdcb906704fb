/*
 * Binds the coins dialog's close view into the fragment and clears it on unbind.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class HowToGetCoinsDialogFragment_ViewBinding implements Unbinder {
  private HowToGetCoinsDialogFragment target;

  @UiThread
  public HowToGetCoinsDialogFragment_ViewBinding(HowToGetCoinsDialogFragment target, View source) {
    this.target = target;

    // The lookup is untyped: only the presence of the id is checked, and the result is stored as a
    // plain View.
    target.mButtonClose = Utils.findRequiredView(source, R.id.btn_close, "field 'mButtonClose'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HowToGetCoinsDialogFragment target = this.target;
    // Nulling target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonClose = null;
  }
}

/*
 * Binds the logout dialog's cancel and logout buttons as required TextViews, throwing at bind time
 * if either is missing or of another type. It implements Unbinder directly. Its unbind nulls both
 * fields once and fails on a second call; @CallSuper requires any overriding binding to call it.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.galvibex.android.app.R;

public class LogoutDialogFragment_ViewBinding implements Unbinder {
  private LogoutDialogFragment target;

  @UiThread
  public LogoutDialogFragment_ViewBinding(LogoutDialogFragment target, View source) {
    this.target = target;

    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    target.mBtnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'mBtnLogout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCancel = null;
    target.mBtnLogout = null;
  }
}

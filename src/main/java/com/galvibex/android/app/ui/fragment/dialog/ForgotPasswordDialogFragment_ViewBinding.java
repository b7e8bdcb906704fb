/*
 * Binds the forgot-password dialog's OK button on top of the base drag-dialog binding, and
 * releases it before the base fields in unbind.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment_ViewBinding;

public class ForgotPasswordDialogFragment_ViewBinding extends BaseDragDialogFragment_ViewBinding {
  private ForgotPasswordDialogFragment target;

  @UiThread
  public ForgotPasswordDialogFragment_ViewBinding(ForgotPasswordDialogFragment target,
      View source) {
    // The base binding runs first so the inherited views are in place before this class's own.
    super(target, source);

    this.target = target;

    target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOk'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordDialogFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnOk = null;

    super.unbind();
  }
}

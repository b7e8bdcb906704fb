/*
 * Binds ForgotPasswordActivity's email field, label and reset button to views found by id in the
 * source view, adding to the views its superclass binds. The constructor fills the three fields.
 * unbind clears them and drops the target before the superclass unbinds.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.KeyboardInterceptActivity_ViewBinding;
import com.galvibex.android.app.view.CheckableEditText;

import butterknife.internal.Utils;

public class ForgotPasswordActivity_ViewBinding extends KeyboardInterceptActivity_ViewBinding {
  private ForgotPasswordActivity target;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted field name is used in the error raised when the id is missing or the view has
    // another type.
    target.mInputEmail = Utils.findRequiredViewAsType(source, R.id.input_email_container, "field 'mInputEmail'", CheckableEditText.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label_email, "field 'mLabel'", TextView.class);
    target.mBtnResetPassword = Utils.findRequiredViewAsType(source, R.id.btn_reset_password, "field 'mBtnResetPassword'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputEmail = null;
    target.mLabel = null;
    target.mBtnResetPassword = null;

    super.unbind();
  }
}

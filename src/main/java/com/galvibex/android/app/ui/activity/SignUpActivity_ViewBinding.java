/*
 * Fills SignUpActivity's two labels and two checkable inputs by resource id after the base class
 * binds its views, and clears them again on unbind. Each lookup names the target field, and that
 * name is used in the error raised when a required view is missing or has the wrong type.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.KeyboardInterceptActivity_ViewBinding;
import com.galvibex.android.app.view.CheckableEditText;

public class SignUpActivity_ViewBinding extends KeyboardInterceptActivity_ViewBinding {
  private SignUpActivity target;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLabelEmail = Utils.findRequiredViewAsType(source, R.id.label_email, "field 'mLabelEmail'", TextView.class);
    target.mLabelPassword = Utils.findRequiredViewAsType(source, R.id.label_password, "field 'mLabelPassword'", TextView.class);
    target.mInputEmail = Utils.findRequiredViewAsType(source, R.id.input_email_container, "field 'mInputEmail'", CheckableEditText.class);
    target.mInputPassword = Utils.findRequiredViewAsType(source, R.id.input_password_container, "field 'mInputPassword'", CheckableEditText.class);
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // The target is cleared before the fields are reset, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabelEmail = null;
    target.mLabelPassword = null;
    target.mInputEmail = null;
    target.mInputPassword = null;

    super.unbind();
  }
}

/*
 * Binds the five label, input and button views of the sign-up finish screen into the activity's
 * fields, on top of what the keyboard-intercept base binding sets up, and releases them in unbind.
 * The activity fields have no access modifier, so this binding class, in the same package, can
 * assign them directly.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.KeyboardInterceptActivity_ViewBinding;
import com.galvibex.android.app.view.CheckableEditText;

public class SignUpAccountKitFinishActivity_ViewBinding extends KeyboardInterceptActivity_ViewBinding {
  private SignUpAccountKitFinishActivity target;

  @UiThread
  public SignUpAccountKitFinishActivity_ViewBinding(SignUpAccountKitFinishActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view has another type.
    target.mLabelFirstName = Utils.findRequiredViewAsType(source, R.id.label_name, "field 'mLabelFirstName'", TextView.class);
    target.mLabelSurName = Utils.findRequiredViewAsType(source, R.id.label_surname, "field 'mLabelSurName'", TextView.class);
    target.mInputFirstName = Utils.findRequiredViewAsType(source, R.id.input_name_container, "field 'mInputFirstName'", CheckableEditText.class);
    target.mInputSurName = Utils.findRequiredViewAsType(source, R.id.input_surname_container, "field 'mInputSurName'", CheckableEditText.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", TextView.class);
  }

  @Override
  public void unbind() {
    SignUpAccountKitFinishActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabelFirstName = null;
    target.mLabelSurName = null;
    target.mInputFirstName = null;
    target.mInputSurName = null;
    target.mBtnNext = null;

    // This class's fields are cleared before the base class releases its own bindings, the reverse
    // of the constructor's order.
    super.unbind();
  }
}

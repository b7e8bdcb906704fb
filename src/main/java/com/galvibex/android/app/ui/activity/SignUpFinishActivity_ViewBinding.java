/*
 * Binds the eight view fields of SignUpFinishActivity from a source view, after the parent binding
 * has handled the base activity's fields; unbind clears them again.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.KeyboardInterceptActivity_ViewBinding;
import com.galvibex.android.app.view.CheckableEditText;

public class SignUpFinishActivity_ViewBinding extends KeyboardInterceptActivity_ViewBinding {
  private SignUpFinishActivity target;

  @UiThread
  public SignUpFinishActivity_ViewBinding(SignUpFinishActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLabelFirstName = Utils.findRequiredViewAsType(source, R.id.label_name, "field 'mLabelFirstName'", TextView.class);
    target.mLabelSurName = Utils.findRequiredViewAsType(source, R.id.label_surname, "field 'mLabelSurName'", TextView.class);
    target.mLabelAges = Utils.findRequiredViewAsType(source, R.id.label_age, "field 'mLabelAges'", TextView.class);
    target.mInputFirstName = Utils.findRequiredViewAsType(source, R.id.input_name_container, "field 'mInputFirstName'", CheckableEditText.class);
    target.mInputSurName = Utils.findRequiredViewAsType(source, R.id.input_surname_container, "field 'mInputSurName'", CheckableEditText.class);
    target.mInputAge = Utils.findRequiredViewAsType(source, R.id.input_age_container, "field 'mInputAge'", CheckableEditText.class);
    target.mLayoutAges = Utils.findRequiredViewAsType(source, R.id.btn_input_age, "field 'mLayoutAges'", FrameLayout.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", TextView.class);
  }

  @Override
  public void unbind() {
    SignUpFinishActivity target = this.target;
    // A second unbind throws instead of clearing twice. The target reference is dropped before the
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabelFirstName = null;
    target.mLabelSurName = null;
    target.mLabelAges = null;
    target.mInputFirstName = null;
    target.mInputSurName = null;
    target.mInputAge = null;
    target.mLayoutAges = null;
    target.mBtnNext = null;

    // The parent's fields are cleared only after this class's own fields.
    super.unbind();
  }
}

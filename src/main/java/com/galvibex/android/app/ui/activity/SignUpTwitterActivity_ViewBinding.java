/*
 * Binds the activity's view fields to views looked up by id in the inflated layout, after the base
 * class binds its own, and clears them again on unbind. findRequiredViewAsType throws, naming the
 * field, when a view is missing or has the wrong type.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.KeyboardInterceptActivity_ViewBinding;
import com.galvibex.android.app.view.CheckableEditText;
import com.galvibex.android.app.view.FancyCoverFlow;

public class SignUpTwitterActivity_ViewBinding extends KeyboardInterceptActivity_ViewBinding {
  private SignUpTwitterActivity activity;

  @UiThread
  public SignUpTwitterActivity_ViewBinding(SignUpTwitterActivity target, View source) {
    super(target, source);

    this.activity = target;

    target.mLabelNickname = Utils.findRequiredViewAsType(source, R.id.label_nickname, "field 'mLabelNickname'", TextView.class);
    target.mLabelEmail = Utils.findRequiredViewAsType(source, R.id.label_email, "field 'mLabelEmail'", TextView.class);
    target.mInputNickName = Utils.findRequiredViewAsType(source, R.id.input_nickname_container, "field 'mInputNickName'", CheckableEditText.class);
    target.mInputEmail = Utils.findRequiredViewAsType(source, R.id.input_email_container, "field 'mInputEmail'", CheckableEditText.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", TextView.class);
    target.mCoverFlow = Utils.findRequiredViewAsType(source, R.id.layout_carousel, "field 'mCoverFlow'", FancyCoverFlow.class);
  }

  @Override
  public void unbind() {
    SignUpTwitterActivity target = this.activity;
    // A second unbind is rejected, because activity was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.activity = null;

    target.mLabelNickname = null;
    target.mLabelEmail = null;
    target.mInputNickName = null;
    target.mInputEmail = null;
    target.mBtnNext = null;
    target.mCoverFlow = null;

    // The fields are nulled before the base class clears its own bindings, which releases the
    // activity's references to the views.
    super.unbind();
  }
}

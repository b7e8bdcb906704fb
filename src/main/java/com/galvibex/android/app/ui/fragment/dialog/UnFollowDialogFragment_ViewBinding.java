/*
 * Binds the dialog's four view fields by looking each one up by id in the given source view, and
 * clears them again on unbind. Each lookup is a required one, so a layout missing any of these ids
 * fails at bind time.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class UnFollowDialogFragment_ViewBinding implements Unbinder {
  private UnFollowDialogFragment target;

  @UiThread
  public UnFollowDialogFragment_ViewBinding(UnFollowDialogFragment target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'mAvatar'", ImageView.class);
    target.mTextUnfollow = Utils.findRequiredViewAsType(source, R.id.text_unfollow, "field 'mTextUnfollow'", TextView.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    target.mBtnUnfollow = Utils.findRequiredViewAsType(source, R.id.btn_unfollow, "field 'mBtnUnfollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnFollowDialogFragment target = this.target;
    // A second unbind throws. The target reference is cleared before the fields are nulled, so
    // this binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mTextUnfollow = null;
    target.mBtnCancel = null;
    target.mBtnUnfollow = null;
  }
}

/*
 * Binds ProfileEditActivity's labels, inputs and buttons by id on top of the base binding, and
 * wires three views to click handlers. The avatar image and the add-photo image both call
 * onAvatarClicked, and the change-password button calls onChangePasswordClicked, each through a
 * debouncing listener. The clicked views are kept in fields so that unbind can detach their
 * listeners after nulling the target's fields.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.BaseActivity_ViewBinding;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.CheckableEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProfileEditActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View avatarClickView;

  private View addPhotoClickView;

  private View changePasswordClickView;

  @UiThread
  public ProfileEditActivity_ViewBinding(final ProfileEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mLabelNickName = Utils.findRequiredViewAsType(source, R.id.label_nickname, "field 'mLabelNickName'", TextView.class);
    target.mLabelName = Utils.findRequiredViewAsType(source, R.id.label_name, "field 'mLabelName'", TextView.class);
    target.mLabelSurName = Utils.findRequiredViewAsType(source, R.id.label_surname, "field 'mLabelSurName'", TextView.class);
    target.mLabelEmail = Utils.findRequiredViewAsType(source, R.id.label_email, "field 'mLabelEmail'", TextView.class);
    // findRequiredView fails when the id is missing; the description string names both the field
    // and the method for that error.
    view = Utils.findRequiredView(source, R.id.image_profile, "field 'mImageProfile' and method 'onAvatarClicked'");
    // castView checks that the view it found is a BezelImageView before the field is assigned.
    target.mImageProfile = Utils.castView(view, R.id.image_profile, "field 'mImageProfile'", BezelImageView.class);
    avatarClickView = view;
    // A DebouncingOnClickListener ignores rapid repeat taps before it forwards a click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClicked();
      }
    });
    // A second entry point to the same handler: tapping the add-photo icon acts like tapping the
    // avatar.
    view = Utils.findRequiredView(source, R.id.image_add_photo, "field 'mBtnEditProfile' and method 'onAvatarClicked'");
    target.mBtnEditProfile = Utils.castView(view, R.id.image_add_photo, "field 'mBtnEditProfile'", ImageView.class);
    addPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClicked();
      }
    });
    target.mInputNickname = Utils.findRequiredViewAsType(source, R.id.input_nickname_container, "field 'mInputNickname'", CheckableEditText.class);
    target.mInputEmail = Utils.findRequiredViewAsType(source, R.id.input_email_container, "field 'mInputEmail'", CheckableEditText.class);
    // mLayoutEmail is bound as a plain View, with no cast.
    target.mLayoutEmail = Utils.findRequiredView(source, R.id.layout_email, "field 'mLayoutEmail'");
    target.mEditTextEmail = Utils.findRequiredViewAsType(source, R.id.edittext_email, "field 'mEditTextEmail'", EditText.class);
    target.mInputName = Utils.findRequiredViewAsType(source, R.id.input_name_container, "field 'mInputName'", CheckableEditText.class);
    target.mInputSurName = Utils.findRequiredViewAsType(source, R.id.input_surname_container, "field 'mInputSurName'", CheckableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_change_password, "field 'mButtonChangePassword' and method 'onChangePasswordClicked'");
    target.mButtonChangePassword = Utils.castView(view, R.id.btn_change_password, "field 'mButtonChangePassword'", TextView.class);
    changePasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangePasswordClicked();
      }
    });
    // The create-password and add-email buttons are bound here but get no click listener.
    target.mButtonCreatePassword = Utils.findRequiredViewAsType(source, R.id.btn_create_password, "field 'mButtonCreatePassword'", TextView.class);
    target.mButtonAddEmail = Utils.findRequiredViewAsType(source, R.id.btn_add_email, "field 'mButtonAddEmail'", TextView.class);
    target.mTextLoginTitle = Utils.findRequiredViewAsType(source, R.id.text_login_title, "field 'mTextLoginTitle'", TextView.class);
    target.mTextLoginSubtitle = Utils.findRequiredViewAsType(source, R.id.text_login_subtitle, "field 'mTextLoginSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileEditActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mLabelNickName = null;
    target.mLabelName = null;
    target.mLabelSurName = null;
    target.mLabelEmail = null;
    target.mImageProfile = null;
    target.mBtnEditProfile = null;
    target.mInputNickname = null;
    target.mInputEmail = null;
    target.mLayoutEmail = null;
    target.mEditTextEmail = null;
    target.mInputName = null;
    target.mInputSurName = null;
    target.mButtonChangePassword = null;
    target.mButtonCreatePassword = null;
    target.mButtonAddEmail = null;
    target.mTextLoginTitle = null;
    target.mTextLoginSubtitle = null;

    // Each held view drops its listener so that it no longer calls back into the target.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    addPhotoClickView.setOnClickListener(null);
    addPhotoClickView = null;
    changePasswordClickView.setOnClickListener(null);
    changePasswordClickView = null;

    super.unbind();
  }
}

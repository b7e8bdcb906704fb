/*
 * Holds the edit-profile sheet's fifteen views as public final fields, so callers reach them
 * without looking them up by id. A subclass finds the views and passes them to the constructor,
 * which stores each one unchanged. No variables or observable fields are declared, so the class
 * carries no binding logic of its own.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;

public abstract class BottomSheetEditProfileBinding extends ViewDataBinding {
  /**
   * Number of observable fields the binding watches. It is 0 here, matching the 0 passed to the
   * superclass constructor, so no field-change listeners are set up.
   */
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ImageView addPhoto;

  @NonNull
  public final BezelImageView avatar;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView email;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView nameHeader;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final EditText nickname;

  @NonNull
  public final TextView nicknameHeader;

  @NonNull
  public final TextView nicknameLabel;

  @NonNull
  public final ButtonView save;

  @NonNull
  public final EditText surname;

  @NonNull
  public final TextView surnameLabel;

  @NonNull
  public final UserBalanceActionBar userBalanceView;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public BottomSheetEditProfileBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView addPhoto, BezelImageView avatar, FrameLayout rootLayout, TextView email,
      LinearLayout emailLayout, EditText name, TextView nameHeader, TextView nameLabel,
      EditText nickname, TextView nicknameHeader, TextView nicknameLabel, ButtonView save,
      EditText surname, TextView surnameLabel, UserBalanceActionBar userBalanceView) {
    // The third argument is the number of observable local fields, written as a literal 0 that has
    // to agree with LOCAL_FIELD_COUNT.
    super((Object) _bindingComponent, _root, 0);
    // Fields are assigned in the same order as the parameters; a subclass must pass the views in
    // that order, because several share a type and a swap would still compile.
    this.addPhoto = addPhoto;
    this.avatar = avatar;
    this.rootLayout = rootLayout;
    this.email = email;
    this.emailLayout = emailLayout;
    this.name = name;
    this.nameHeader = nameHeader;
    this.nameLabel = nameLabel;
    this.nickname = nickname;
    this.nicknameHeader = nicknameHeader;
    this.nicknameLabel = nicknameLabel;
    this.save = save;
    this.surname = surname;
    this.surnameLabel = surnameLabel;
    this.userBalanceView = userBalanceView;
  }
}

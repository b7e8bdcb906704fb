/*
 * Connects SignUpFacebookActivity's annotated fields and handlers to views under the given root.
 * The constructor finds each required view by id, casts it into the target's field, and attaches
 * listeners that forward to onPickPhotoClick, checkboxChanged and onShowPrivacyPolicyClick. unbind
 * clears the fields and listeners and may run only once.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.KeyboardInterceptActivity_ViewBinding;
import com.galvibex.android.app.view.CheckableEditText;

public class SignUpFacebookActivity_ViewBinding extends KeyboardInterceptActivity_ViewBinding {
  /**
   * Cleared in unbind, so a second unbind fails the null check.
   */
  private SignUpFacebookActivity target;

  /**
   * Kept so unbind can detach the listeners from these views.
   */
  private View addPhotoView;
  private View termsCheckBoxView;
  private View privacyPolicyView;

  @UiThread
  public SignUpFacebookActivity_ViewBinding(SignUpFacebookActivity target, View source) {
    // The base binding handles the parent activity's own views first.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.mLabelName = Utils.findRequiredViewAsType(source, R.id.label_name, "field 'mLabelName'", TextView.class);
    target.mLabelSurname = Utils.findRequiredViewAsType(source, R.id.label_surname, "field 'mLabelSurname'", TextView.class);
    target.mInputName = Utils.findRequiredViewAsType(source, R.id.input_name_container, "field 'mInputName'", CheckableEditText.class);
    target.mInputSurname = Utils.findRequiredViewAsType(source, R.id.input_surname_container, "field 'mInputSurname'", CheckableEditText.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'mAvatar'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.image_add_photo, "field 'mAddPhoto' and method 'onPickPhotoClick'");
    target.mAddPhoto = Utils.castView(view, R.id.image_add_photo, "field 'mAddPhoto'", ImageView.class);
    addPhotoView = view;
    // The debouncing listener drops taps that arrive within the same debounce window, so a fast
    // double tap starts the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPickPhotoClick();
      }
    });
    // The checkbox is both stored in a field and wired to checkboxChanged on every checked change.
    view = Utils.findRequiredView(source, R.id.checkbox_terms, "field 'mCheckBoxTerms' and method 'checkboxChanged'");
    target.mCheckBoxTerms = Utils.castView(view, R.id.checkbox_terms, "field 'mCheckBoxTerms'", CheckBox.class);
    termsCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkboxChanged(isChecked);
      }
    });
    // The privacy text only gets a click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.text_privacy_policy, "method 'onShowPrivacyPolicyClick'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowPrivacyPolicyClick();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpFacebookActivity target = this.target;
    // Rejects a second unbind of the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabelName = null;
    target.mLabelSurname = null;
    target.mInputName = null;
    target.mInputSurname = null;
    target.mAvatar = null;
    target.mAddPhoto = null;
    target.mCheckBoxTerms = null;

    // Listeners are removed so the views no longer point back to the activity.
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    ((CompoundButton) termsCheckBoxView).setOnCheckedChangeListener(null);
    termsCheckBoxView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;

    super.unbind();
  }
}

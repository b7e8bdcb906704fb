/*
 * Connects SignUpAccountKitActivity's annotated fields and handlers to views inside the given
 * source view, and undoes this in unbind. The constructor looks up each required view by id, casts
 * it to its field's type and stores it on the target. It wires the terms checkbox to
 * checkboxChanged and the privacy policy text to onShowPrivacyPolicyClick, keeping both views so
 * unbind can detach their listeners. unbind nulls each bound field and listener before calling the
 * parent's unbind, and a second call throws because target is already null.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.KeyboardInterceptActivity_ViewBinding;
import com.galvibex.android.app.view.CheckableEditText;
import com.galvibex.android.app.view.FancyCoverFlow;

public class SignUpAccountKitActivity_ViewBinding extends KeyboardInterceptActivity_ViewBinding {
  private SignUpAccountKitActivity target;

  private View viewCheckboxTerms;

  private View viewPrivacyPolicy;

  @UiThread
  public SignUpAccountKitActivity_ViewBinding(final SignUpAccountKitActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mLabelName = Utils.findRequiredViewAsType(source, R.id.label_name, "field 'mLabelName'", TextView.class);
    target.mLabelSurname = Utils.findRequiredViewAsType(source, R.id.label_surname, "field 'mLabelSurname'", TextView.class);
    target.mInputName = Utils.findRequiredViewAsType(source, R.id.input_name_container, "field 'mInputName'", CheckableEditText.class);
    target.mInputSurname = Utils.findRequiredViewAsType(source, R.id.input_surname_container, "field 'mInputSurname'", CheckableEditText.class);
    target.mCoverFlow = Utils.findRequiredViewAsType(source, R.id.layout_carousel, "field 'mCoverFlow'", FancyCoverFlow.class);
    // The checkbox is fetched as a plain View because it backs both a field and a listener; the
    // description string names both in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.checkbox_terms, "field 'mCheckBoxTerms' and method 'checkboxChanged'");
    target.mCheckBoxTerms = Utils.castView(view, R.id.checkbox_terms, "field 'mCheckBoxTerms'", CheckBox.class);
    viewCheckboxTerms = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.checkboxChanged(checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_privacy_policy, "method 'onShowPrivacyPolicyClick'");
    viewPrivacyPolicy = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a double tap does
    // not open the bottom sheet twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowPrivacyPolicyClick();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpAccountKitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabelName = null;
    target.mLabelSurname = null;
    target.mInputName = null;
    target.mInputSurname = null;
    target.mCoverFlow = null;
    target.mCheckBoxTerms = null;

    ((CompoundButton) viewCheckboxTerms).setOnCheckedChangeListener(null);
    viewCheckboxTerms = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;

    super.unbind();
  }
}

/*
 * Attaches SignUpProfileActivity's views and handlers from a source view, and releases them again
 * in unbind. The constructor fetches each required view, failing if it is absent or of the wrong
 * type, and stores it in the target's fields. It also wires the privacy text to
 * onShowPrivacyPolicyClick through a debouncing click listener, and the terms checkbox to
 * checkboxChanged. unbind may succeed only once: it nulls the target fields and detaches both
 * listeners before calling super.unbind.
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

public class SignUpProfileActivity_ViewBinding extends KeyboardInterceptActivity_ViewBinding {
  private SignUpProfileActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View viewTextPrivacyPolicy;

  /**
   * Kept so that unbind can detach the checked-change listener.
   */
  private View viewCheckboxTerms;

  @UiThread
  public SignUpProfileActivity_ViewBinding(final SignUpProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field and the method, and it appears in the error raised
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.text_privacy_policy, "field 'mTextPrivacyPolicy' and method 'onShowPrivacyPolicyClick'");
    target.mTextPrivacyPolicy = Utils.castView(view, R.id.text_privacy_policy, "field 'mTextPrivacyPolicy'", TextView.class);
    viewTextPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onShowPrivacyPolicyClick();
      }
    });
    target.mLabelName = Utils.findRequiredViewAsType(source, R.id.label_name, "field 'mLabelName'", TextView.class);
    target.mInputName = Utils.findRequiredViewAsType(source, R.id.input_name_container, "field 'mInputName'", CheckableEditText.class);
    target.mLabelSurname = Utils.findRequiredViewAsType(source, R.id.label_surname, "field 'mLabelSurname'", TextView.class);
    target.mInputSurname = Utils.findRequiredViewAsType(source, R.id.input_surname_container, "field 'mInputSurname'", CheckableEditText.class);
    target.mCoverFlow = Utils.findRequiredViewAsType(source, R.id.layout_carousel, "field 'mCoverFlow'", FancyCoverFlow.class);
    view = Utils.findRequiredView(source, R.id.checkbox_terms, "field 'mCheckBoxTerms' and method 'checkboxChanged'");
    target.mCheckBoxTerms = Utils.castView(view, R.id.checkbox_terms, "field 'mCheckBoxTerms'", CheckBox.class);
    viewCheckboxTerms = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.checkboxChanged(checked);
      }
    });
  }

  @Override
  public void unbind() {
    SignUpProfileActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextPrivacyPolicy = null;
    target.mLabelName = null;
    target.mInputName = null;
    target.mLabelSurname = null;
    target.mInputSurname = null;
    target.mCoverFlow = null;
    target.mCheckBoxTerms = null;

    viewTextPrivacyPolicy.setOnClickListener(null);
    viewTextPrivacyPolicy = null;
    ((CompoundButton) viewCheckboxTerms).setOnCheckedChangeListener(null);
    viewCheckboxTerms = null;

    super.unbind();
  }
}

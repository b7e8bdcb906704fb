/*
 * Connects ProfileFragment's sign-up layout and text to the inflated layout, and routes sign-up
 * button clicks to onSignUpClicked. The button is kept in a field so unbind can detach its
 * listener. unbind nulls the fields, removes the listener, then lets the base binding clear its
 * own, and it fails if called twice.
 */
package com.galvibex.android.app.ui.fragment;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.EndlessRecyclerFragment_ViewBinding;

public class ProfileFragment_ViewBinding extends EndlessRecyclerFragment_ViewBinding {
  private ProfileFragment target;

  /**
   * Kept only so unbind can remove the click listener it sets.
   */
  private View signUpButton;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.signUpLayout = Utils.findRequiredViewAsType(source, R.id.layout_sign_up, "field 'signUpLayout'", LinearLayout.class);
    target.textSignUp = Utils.findRequiredViewAsType(source, R.id.text_sign_up, "field 'textSignUp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "method 'onSignUpClicked'");
    signUpButton = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signUpLayout = null;
    target.textSignUp = null;

    // Detaching the listener stops the button from holding the anonymous listener, which
    // references the fragment.
    signUpButton.setOnClickListener(null);
    signUpButton = null;

    super.unbind();
  }
}

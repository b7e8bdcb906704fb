/*
 * Binds LoginNeededBottomSheet to its inflated layout. It stores the hidden Facebook LoginButton
 * in the sheet's field and attaches a debouncing click listener to each of five buttons, each
 * forwarding to one of the sheet's click methods. Each button view is kept in a field so unbind
 * can remove its listener. unbind clears the sheet's field, detaches all five listeners, then lets
 * the superclass unbind, and it throws if called twice.
 */
package com.galvibex.android.app.ui.fragment.sheet;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseBottomDialogFragment_ViewBinding;

public class LoginNeededBottomSheet_ViewBinding extends BaseBottomDialogFragment_ViewBinding {
  private LoginNeededBottomSheet target;

  private View viewClose;

  private View viewConnectFb;

  private View viewConnectAccountKit;

  private View viewSignUp;

  private View viewSignIn;

  @UiThread
  public LoginNeededBottomSheet_ViewBinding(final LoginNeededBottomSheet target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails when the id is missing or the view is not a LoginButton; the quoted text names the
    // field in that error.
    target.mBtnLoginFacebookHidden = Utils.findRequiredViewAsType(source, R.id.btn_login_facebook_hidden, "field 'mBtnLoginFacebookHidden'", LoginButton.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClick'");
    viewClose = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a double
    // tap does not, for example, open sign-in twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_connect_fb, "method 'onFbClick'");
    viewConnectFb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFbClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_connect_account_kit, "method 'onAccountKitClick'");
    viewConnectAccountKit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccountKitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_signup, "method 'onSignUpEmailClick'");
    viewSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUpEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "method 'onLoginEmailClick'");
    viewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginEmailClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the sheet reachable after the field is nulled, so its button field can
    // still be cleared.
    LoginNeededBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLoginFacebookHidden = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewConnectFb.setOnClickListener(null);
    viewConnectFb = null;
    viewConnectAccountKit.setOnClickListener(null);
    viewConnectAccountKit = null;
    viewSignUp.setOnClickListener(null);
    viewSignUp = null;
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;

    // The superclass unbinds last, after this class has released its own views.
    super.unbind();
  }
}

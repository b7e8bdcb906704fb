/*
 * Connects six buttons of the options sheet to the matching click methods on
 * IntroMoreOptionsBottomSheet and detaches them again. Each button is found by id, stored in a
 * field and given a ButterKnife DebouncingOnClickListener that forwards to one handler. unbind
 * then uses the stored fields to remove every listener.
 */
package com.galvibex.android.app.ui.fragment.sheet;

import androidx.annotation.UiThread;
import android.view.View;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseBottomDialogFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IntroMoreOptionsBottomSheet_ViewBinding extends BaseBottomDialogFragment_ViewBinding {
  private IntroMoreOptionsBottomSheet target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View connectFbView;

  private View connectAccountKitView;

  private View signUpEmailView;

  private View loginEmailView;

  private View skipLoginView;

  private View registerRandomUserView;

  @UiThread
  public IntroMoreOptionsBottomSheet_ViewBinding(final IntroMoreOptionsBottomSheet target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so every button must exist
    // in the sheet's layout.
    view = Utils.findRequiredView(source, R.id.btn_connect_fb, "method 'onFbClick'");
    connectFbView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap does not call the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFbClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_connect_account_kit, "method 'onAccountKitClick'");
    connectAccountKitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountKitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_up_email, "method 'onSignUpEmailClick'");
    signUpEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_email, "method 'onLoginEmailClick'");
    loginEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_skip_login, "method 'onSkipLoginClick'");
    skipLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_random_user, "method 'onRegisterRandomUser'");
    registerRandomUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterRandomUser();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of clearing fields that are already null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the inner classes that hold the target, so the buttons no
    // longer reference the fragment.
    connectFbView.setOnClickListener(null);
    connectFbView = null;
    connectAccountKitView.setOnClickListener(null);
    connectAccountKitView = null;
    signUpEmailView.setOnClickListener(null);
    signUpEmailView = null;
    loginEmailView.setOnClickListener(null);
    loginEmailView = null;
    skipLoginView.setOnClickListener(null);
    skipLoginView = null;
    registerRandomUserView.setOnClickListener(null);
    registerRandomUserView = null;

    // The parent binding is cleared last, after this class's own views.
    super.unbind();
  }
}

/*
 * Binds LoginActivity's label, input, button, progress and text fields to views found in the
 * inflated layout, failing on any missing or mistyped view. unbind clears each of those fields and
 * the held target, then delegates to the keyboard-intercepting base binding. The base binding is
 * constructed before these lookups run.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.KeyboardInterceptActivity_ViewBinding;
import com.galvibex.android.app.view.CheckableEditText;

public class LoginActivity_ViewBinding extends KeyboardInterceptActivity_ViewBinding {
  private LoginActivity target;

  /**
   * Inherited bindings are set by the base constructor before these lookups.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    super(target, source);
    this.target = target;
    target.mLabelEmail = Utils.findRequiredViewAsType(source, R.id.label_email, "field 'mLabelEmail'", TextView.class);
    target.mLabelPassword = Utils.findRequiredViewAsType(source, R.id.label_password, "field 'mLabelPassword'", TextView.class);
    target.mInputEmail = Utils.findRequiredViewAsType(source, R.id.input_email_container, "field 'mInputEmail'", CheckableEditText.class);
    target.mInputPassword = Utils.findRequiredViewAsType(source, R.id.input_password_container, "field 'mInputPassword'", CheckableEditText.class);
    target.mForgotPassword = Utils.findRequiredViewAsType(source, R.id.text_forgot_password, "field 'mForgotPassword'", TextView.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_sign_in, "field 'mBtnLogin'", TextView.class);
    target.mBtnFacebook = Utils.findRequiredView(source, R.id.btn_login_facebook, "field 'mBtnFacebook'");
    target.mBtnTwitter = Utils.findRequiredView(source, R.id.btn_login_twitter, "field 'mBtnTwitter'");
    // This field is typed as the LoginButton widget, while the visible social-login fields just
    // above are bound as plain Views.
    target.mBtnLoginFacebook = Utils.findRequiredViewAsType(source, R.id.btn_login_facebook_hidden, "field 'mBtnLoginFacebook'", LoginButton.class);
    target.mProgressBarFacebook = Utils.findRequiredViewAsType(source, R.id.progress_bar_facebook, "field 'mProgressBarFacebook'", ProgressBar.class);
    target.mTextFacebook = Utils.findRequiredViewAsType(source, R.id.text_facebook, "field 'mTextFacebook'", TextView.class);
  }

  /**
   * Throws if called after the bindings are already cleared.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mLabelEmail = null;
    target.mLabelPassword = null;
    target.mInputEmail = null;
    target.mInputPassword = null;
    target.mForgotPassword = null;
    target.mBtnLogin = null;
    target.mBtnFacebook = null;
    target.mBtnTwitter = null;
    target.mBtnLoginFacebook = null;
    target.mProgressBarFacebook = null;
    target.mTextFacebook = null;
    // The base bindings are cleared after this class's fields.
    super.unbind();
  }
}

/*
 * Binds the intro screen's views into IntroActivity's fields after the base binding has set the
 * shared window views. It routes taps on the sign-up button, guest button, logo and progress
 * overlay to the activity's handlers. Each clickable view is also kept in a field here so that
 * unbind can detach its listener. unbind then clears the activity's fields, drops this object's
 * reference and passes to the base class, so it can run only once.
 */
package com.galvibex.android.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;
import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.BaseActivity_ViewBinding;
import com.galvibex.android.app.view.ParallaxImageView;

public class IntroActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null in unbind; a null here means the bindings were already released, and a second
   * unbind call throws.
   */
  private IntroActivity introActivity;

  /**
   * Held only so unbind can remove the click listener set in the constructor; the same holds for
   * the three view fields that follow.
   */
  private View signUpView;

  private View playAsGuestView;

  private View logoView;

  private View progressLayoutView;

  @UiThread
  public IntroActivity_ViewBinding(final IntroActivity target, View source) {
    // The base constructor binds the window root and progress bar first, so those fields are set
    // before the screen-specific ones.
    super(target, source);

    introActivity = target;

    target.mTermOfUse = Utils.findRequiredViewAsType(source, R.id.termsOfUse, "field 'mTermOfUse'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitle'", TextView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    View view;
    // One lookup serves both the field and the click handler, and the description names both, so
    // an error about a missing view points at the two bindings.
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'mSignUp' and method 'openSignUpDialog'");
    target.mSignUp = Utils.castView(view, R.id.btn_sign_up, "field 'mSignUp'", TextView.class);
    signUpView = view;
    // The debouncing listener keeps a quick repeated tap from reaching openSignUpDialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openSignUpDialog();
      }
    });
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mBottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_play_as_guest, "field 'mPlayAsGuestButton' and method 'playAsGuest'");
    target.mPlayAsGuestButton = Utils.castView(view, R.id.btn_play_as_guest, "field 'mPlayAsGuestButton'", TextView.class);
    playAsGuestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playAsGuest();
      }
    });
    view = Utils.findRequiredView(source, R.id.gameeLogo, "field 'mGameeLogo' and method 'onLogoClick'");
    target.mGameeLogo = Utils.castView(view, R.id.gameeLogo, "field 'mGameeLogo'", ImageView.class);
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoClick();
      }
    });
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.backgroundImage, "field 'backgroundImage'", ImageView.class);
    target.cashForeground = Utils.findRequiredViewAsType(source, R.id.cashForeground, "field 'cashForeground'", ParallaxImageView.class);
    view = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout' and method 'progressLayoutClicked'");
    target.progressLayout = Utils.castView(view, R.id.progressLayout, "field 'progressLayout'", FrameLayout.class);
    progressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.progressLayoutClicked();
      }
    });
  }

  @Override
  public void unbind() {
    IntroActivity target = introActivity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    introActivity = null;

    target.mTermOfUse = null;
    target.mTitle = null;
    target.mRootLayout = null;
    target.mSignUp = null;
    target.mBottomLayout = null;
    target.mPlayAsGuestButton = null;
    target.mGameeLogo = null;
    target.backgroundImage = null;
    target.cashForeground = null;
    target.progressLayout = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // the activity through target.
    signUpView.setOnClickListener(null);
    signUpView = null;
    playAsGuestView.setOnClickListener(null);
    playAsGuestView = null;
    logoView.setOnClickListener(null);
    logoView = null;
    progressLayoutView.setOnClickListener(null);
    progressLayoutView = null;

    // Runs last, so the window root and progress bar are cleared after this class's own fields.
    super.unbind();
  }
}

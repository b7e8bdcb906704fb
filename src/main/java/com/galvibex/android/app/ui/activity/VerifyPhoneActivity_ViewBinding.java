/*
 * Wires VerifyPhoneActivity's connect and skip buttons to its click methods and removes those
 * listeners on unbind. The debouncing listeners drop rapid repeat clicks.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.BaseActivity_ViewBinding;

public class VerifyPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VerifyPhoneActivity target;

  private View viewConnectAccountKit;

  private View viewSkip;

  @UiThread
  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the view; the description string names the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_connect_account_kit, "method 'onConnectAccountKitClick'");
    viewConnectAccountKit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectAccountKitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_skip, "method 'onSkipClick'");
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, because target is cleared on the first call.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops their references to the activity before the views are released.
    viewConnectAccountKit.setOnClickListener(null);
    viewConnectAccountKit = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;

    super.unbind();
  }
}

/*
 * Root of the binding chain for BaseActivity subclasses: it sets the window root frame and the
 * progress bar, both required, and clears them on unbind.
 */
package com.galvibex.android.app.ui.activity.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity activity;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.activity = target;

    target.mWindowRoot = Utils.findRequiredViewAsType(source, R.id.windowRoot, "field 'mWindowRoot'", FrameLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mWindowRoot = null;
    target.mProgressBar = null;
  }
}

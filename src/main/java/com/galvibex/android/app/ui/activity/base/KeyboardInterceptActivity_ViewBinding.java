/*
 * Binds KeyboardInterceptActivity's root view on top of the base window views and clears it on
 * unbind.
 */
package com.galvibex.android.app.ui.activity.base;

import android.view.View;

import androidx.annotation.UiThread;

import com.galvibex.android.app.R;

public class KeyboardInterceptActivity_ViewBinding extends BaseActivity_ViewBinding {
  private KeyboardInterceptActivity keyboardInterceptActivity;

  @UiThread
  public KeyboardInterceptActivity_ViewBinding(KeyboardInterceptActivity target, View source) {
    super(target, source);

    this.keyboardInterceptActivity = target;

    // A plain findViewById with no type or presence check, so a layout without the root id leaves
    // mRootView null instead of failing here.
    target.mRootView = source.findViewById(R.id.root);
  }

  @Override
  public void unbind() {
    KeyboardInterceptActivity target = this.keyboardInterceptActivity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.keyboardInterceptActivity = null;

    target.mRootView = null;

    super.unbind();
  }
}
